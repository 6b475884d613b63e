/*
 * Shows one branch as a list row. bind stores the branch and writes its address text. It then uses
 * Glide to load the branch photo and a static map image built from the same address string. The
 * listeners set up in setupEvents read the stored branch only when tapped, so they act on the
 * latest bind and need bind to have run before the first tap. Tapping the map opens an external
 * maps view with directions to the address. The call button lists the branch phones in a dialog
 * and calls the one picked.
 */
package cc.brilavel.customer.views.entries;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cc.brilavel.customer.helpers.MapsHelper;
import cc.brilavel.customer.views.EntryView;
import cc.brilavel.customer.views.basic.CustomLinearLayout;
import cc.brilavel.customerdata.models.custom.Address;
import cc.brilavel.customerdata.models.custom.Branch;
import cc.brilavel.customerdata.models.custom.BranchPhone;
import cc.brilavel.meufiatbrasil.R;
import cc.brilavel.silvertape.views.Viewer;

import com.bumptech.glide.Glide;

import java.util.List;

public class BranchEntry extends CustomLinearLayout implements EntryView {

    ImageView photo;
    ImageView map;
    TextView address;
    Button callButton;

    public BranchEntry(Context context) {
        super(context);
    }

    public BranchEntry(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set by bind and read by both click listeners at tap time; it stays null until the first
     * bind.
     */
    private Branch branch;

    @Override protected void setupUi() {
    }

    @Override protected int getLayout() {
        return R.layout.component__entry__branch;
    }

    @Override protected void injectViews() {
        photo = Viewer.findView(this, R.id.photo);
        map = Viewer.findView(this, R.id.map);
        address = Viewer.findView(this, R.id.address);
        callButton = Viewer.findView(this, R.id.callButton);
    }

    /**
     * Dereferences map and callButton, so it depends on injectViews having filled them first.
     */
    @Override protected void setupEvents() {
        map.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // The address goes into the URL as its toString text, the same string shown in the
                // address view and passed to the static map.
                final Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + branch.getAddress().toString()));
                getContext().startActivity(myIntent);
            }
        });

        callButton.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                final List<BranchPhone> phones = branch.getBranchPhone();
                // Builds one label per phone in list order, so a dialog index maps straight back
                // into phones. For example, a phone named Oficina with number 1133334444 becomes
                // "Oficina (1133334444)". An empty list gives a dialog with only the cancel
                // button.
                final String[] phoneArray = new String[phones.size()];
                for (int i = 0; i < phones.size(); i++) {
                    phoneArray[i] = String.format("%s (%s)", phones.get(i).getName(), phones.get(i).getPhone());
                }

                new AlertDialog.Builder(getContext())
                        .setTitle("Ligar agora")
                        .setItems(phoneArray, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_CALL places the call directly instead of opening the
                                // dialer; on Android this needs the CALL_PHONE permission.
                                Intent callIntent = new Intent(Intent.ACTION_CALL);
                                // Uses the raw phone value, not the label, so the name and
                                // parentheses never reach the tel URI.
                                callIntent.setData(Uri.parse("tel:" + phones.get(which).getPhone()));
                                getContext().startActivity(callIntent);
                            }
                        })
                        .setNegativeButton("Cancelar", null)
                        .show();
            }
        });
    }

    @Override public void bind(Object item) {
        this.branch = (Branch) item;

        final Address branchAddress = branch.getAddress();
        final String addressStr = branchAddress.toString();
        this.address.setText(addressStr);

        Glide.with(getContext()).load(branch.getPhoto()).centerCrop().crossFade().into(photo);
        // centerCrop fills each image view and crops the overflow, and crossFade fades the image
        // in once it has loaded.
        Glide.with(getContext()).load(MapsHelper.getStaticMapUrl(addressStr)).centerCrop().crossFade().into(map);
    }
}
