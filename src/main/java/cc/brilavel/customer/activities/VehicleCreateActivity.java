/*
 * Lets the user build a new vehicle by picking a dealer branch, manufacturing year, model year,
 * model and version, then stores it locally as the current vehicle. The pickers form a chain. A
 * manufacturing year fills the model-year spinner, a model year loads models from the API in the
 * background, a model fills the version spinner, and a version resolves the Model object.
 * Selections live in fields that later choices reset, and validate checks them in order before
 * saveVehicle writes the vehicle through AppData and routes to HeadedActivity. Warning dialogs
 * appear on open when offline or when no current vehicle exists.
 */
package cc.brilavel.customer.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.brilavel.customer.Brilavel;
import cc.brilavel.customer.Router;
import cc.brilavel.customer.helpers.ResHelper;
import cc.brilavel.customer.views.DialogSpinner;
import cc.brilavel.customerdata.API;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.custom.Branch;
import cc.brilavel.customerdata.models.custom.Model;
import cc.brilavel.customerdata.models.custom.Vehicle;
import cc.brilavel.mangosteen.utils.StringUtils;
import cc.brilavel.meufiatbrasil.R;
import cc.brilavel.silvertape.NetworkUtilities;
import cc.brilavel.silvertape.Run;
import cc.brilavel.silvertape.Toaster;
import cc.brilavel.silvertape.views.Viewer;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.joda.time.DateTime;

public class VehicleCreateActivity extends BaseActivity {

    /**
     * Created once when the class is initialized, from the app's current context, and shared by
     * both dialogs of every instance.
     */
    static Typeface typeface = Typeface.createFromAsset(Brilavel.getCurrentContext().getAssets(), ResHelper.getString(R.string.font_roboto_condensed_light));
    private LinearLayout branchBlock;
    private DialogSpinner modelYearSpinner;
    private Button submit;
    private TextView title;
    private DialogSpinner manufacturingYearSpinner;
    private DialogSpinner modelSpinner;
    private DialogSpinner versionSpinner;
    private DialogSpinner branchSpinner;
    private String selectedShortName;
    private List<Model> models;
    private Model selectedModel;
    /**
     * -1 marks a year not yet picked; validate relies on that value.
     */
    private int selectedYear = -1;
    private int selectedModelYear = -1;
    private String selectedVersion;
    /**
     * Parallel lists: index i of cleanVersions is the label shown for originalVersions at i, the
     * suffix used to find the model.
     */
    private List<String> originalVersions;
    private List<String> cleanVersions;
    private Branch selectedBranch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__vehicle_create);

        // The editing extra only changes the title text; the form is built the same way either
        // way.
        boolean editing = getIntent().getBooleanExtra("editing", false);

        // Views are bound first because every setup step below uses them.
        injectViews();

        if (editing){
            title.setText("edit");
        }

        setupEvents();
        setupManufacturingYears();
        setupBranches();

        // Without a connection the model list cannot be loaded, so the user is warned at once;
        // confirming leaves for HeadedActivity.
        if (!NetworkUtilities.isConnected(this)){
            showConnectionFailedDialog();
        }

        // With no current vehicle, the dialog__no_vehicle layout is shown over the form.
        if (AppData.getVehicle() == null){
            showNoVehicleDialog();
        }

    }

    private void showNoVehicleDialog(){
        new MaterialDialog.Builder(this)
        .typeface(typeface, typeface)
            .customView(R.layout.dialog__no_vehicle, false)
            .positiveText("BORA LÁ!")
            .show();
    }

    private void showConnectionFailedDialog() {
        // Posted to the main thread because loadModels calls this from a background task.
        Run.onMainThread(new Runnable() {
            @Override
            public void run() {
                new MaterialDialog.Builder(VehicleCreateActivity.this)
                        .typeface(typeface, typeface)
                        .title("Sem conexão")
                        .content("Você precisa estar conectado para criar um novo veículo.")
                        .positiveText("OK")
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                Router.goTo(HeadedActivity.class);
                            }
                        })
                        .show();
            }
        });

    }

    private void injectViews() {
        this.submit = Viewer.findView(this, R.id.submit);
        this.title = Viewer.findView(this, R.id.title);
        this.branchBlock = Viewer.findView(this, R.id.branchBlock);
        this.branchSpinner = Viewer.findView(this, R.id.branch);
        this.manufacturingYearSpinner = Viewer.findView(this, R.id.manufacturingYear);
        this.modelYearSpinner = Viewer.findView(this, R.id.modelYear);
        this.modelSpinner = Viewer.findView(this, R.id.model);
        this.versionSpinner = Viewer.findView(this, R.id.version);
    }

    private void setupEvents() {
        submit.setOnClickListener(submitForm);
    }

    private void setupBranches(){
        final List<Branch> branches = AppData.uow().branches().getAll();
        // Names are built in the same order as branches, so the spinner index maps straight back
        // to the Branch in the callback.
        String[] branchNames = new String[branches.size()];
        for (int i = 0; i < branches.size(); i++) {
            branchNames[i] = branches.get(i).getName();
        }
        this.branchSpinner.setCallback(new DialogSpinner.Callback() {
            @Override
            public void run(String selectedItem, int selectedIndex) {
                VehicleCreateActivity.this.selectedBranch = branches.get(selectedIndex);
            }
        });
        this.branchSpinner.setItems(branchNames);

        // With exactly one branch there is nothing to choose, so the block is hidden and that
        // branch preselected; with none, selectedBranch stays null and validate stops at the
        // branch check.
        if (branches.size() == 1){
            this.branchBlock.setVisibility(View.GONE);
            this.selectedBranch = branches.get(0);
        }
    }

    private void setupManufacturingYears() {
        final List<String> availableYears = new ArrayList<>();
        // Years run from the current year down to 2001, newest first; if the current year is Y
        // there are Y - 2000 items.
        for(int i = DateTime.now().getYear(); i > 2000; i--) {
            availableYears.add(String.valueOf(i));
        }
        this.manufacturingYearSpinner.setCallback(new DialogSpinner.Callback() {
            @Override
            public void run(String selectedItem, int selectedIndex) {
                VehicleCreateActivity.this.selectedYear = Integer.parseInt(selectedItem);
                // The model year and model chosen for another year are picked again.
                VehicleCreateActivity.this.selectedModelYear = -1;
                VehicleCreateActivity.this.selectedModel = null;
                VehicleCreateActivity.this.setupModelYear(VehicleCreateActivity.this.selectedYear);
            }
        });
        this.manufacturingYearSpinner.setItems(availableYears);
    }

    private void setupModelYear(int selectedYear) {
        // The callback is replaced on each manufacturing-year change; picking a model year clears
        // the model and reloads the model list for that year.
        this.modelYearSpinner.setCallback(new DialogSpinner.Callback() {
            @Override
            public void run(String selectedItem, int selectedIndex) {
                VehicleCreateActivity.this.selectedModelYear = Integer.parseInt(selectedItem);
                VehicleCreateActivity.this.selectedModel = null;
                VehicleCreateActivity.this.setupModels();
            }
        });
        // Only two model years are offered: manufacturing year Y gives Y and Y + 1.
        this.modelYearSpinner.setItems(new String[] { String.valueOf(selectedYear), String.valueOf(selectedYear + 1) });
    }

    private void setupModels() {
        // Both spinners show loading until the list is built; loadModels runs off the main thread
        // since it gets the list from the API as a return value.
        this.modelSpinner.setLoading(true);
        this.versionSpinner.setLoading(true);
        Run.inBackground(new Runnable() {
            @Override
            public void run() {
                VehicleCreateActivity.this.loadModels();
                // loading failed; the connection dialog is already shown, and no model of an
                // earlier model year stays to be picked
                if (models == null) {
                    modelSpinner.setItems(new String[0]);
                    versionSpinner.setItems(new String[0]);
                    return;
                }
                // The TreeSet drops duplicate short names and sorts them, since several models can
                // share one short name with different versions.
                SortedSet<String> nameSet = new TreeSet<>();
                int modelsSize = models.size();
                for (int i = 0; i < modelsSize; i++) {
                    Model m = models.get(i);
                    nameSet.add(m.getShortName());
                }
                final String[] shortNames = nameSet.toArray(new String[nameSet.size()]);
                VehicleCreateActivity.this.modelSpinner.setCallback(new DialogSpinner.Callback() {
                    @Override
                    public void run(String selectedItem, int selectedIndex) {
                        // The index is read from shortNames, the same array given to setItems, so
                        // both share one order.
                        VehicleCreateActivity.this.selectedShortName = shortNames[selectedIndex];
                        // The version picked for another model no longer applies.
                        VehicleCreateActivity.this.selectedModel = null;
                        VehicleCreateActivity.this.setupVersions();
                        // Triggers the version spinner's click handling right after a model is
                        // chosen.
                        versionSpinner.callOnClick();
                    }
                });
                VehicleCreateActivity.this.modelSpinner.setItems(shortNames);
                Run.onMainThread(new Runnable() {
                    @Override
                    public void run() {
                        modelSpinner.setLoading(false);
                        versionSpinner.setLoading(false);
                    }
                });
            }
        });

    }

    private void setupVersions() {
        this.prepareVersionNames();
        this.versionSpinner.setCallback(new DialogSpinner.Callback() {
            @Override
            public void run(String selectedItem, int selectedIndex) {
                // The shown label is cleaned, so the index is mapped back to the original suffix
                // before matching.
                selectedVersion = originalVersions.get(selectedIndex);
                for (Model m : models) {
                    // The first model whose full name is the short name, a space and the suffix
                    // becomes selectedModel; with no match it stays null and validate rejects the
                    // form.
                    String targetName = selectedShortName + " " + selectedVersion;
                    if (m.getFullName().equals(targetName)){
                        selectedModel = m;
                        break;
                    }
                }
            }
        });
        // cleanVersions and originalVersions always have the same size, so the sized array is
        // filled exactly.
        String[] asArray = cleanVersions.toArray(new String[originalVersions.size()]);
        this.versionSpinner.setItems(asArray);
    }

    /**
     * Builds both version lists for selectedShortName and strips from the labels each term that
     * every version shares, so the spinner shows only what differs.
     */
    private void prepareVersionNames() {
        originalVersions = new ArrayList<>();
        cleanVersions = new ArrayList<>();
        HashMap<String,Integer> versionTerms = new HashMap<>();
        for (Model model : models) {
            if (model.getShortName().equals(selectedShortName)) {
                // The version is what follows the short name and one separator character, so the
                // full name is expected to start with its short name.
                String version = model.getFullName().substring(selectedShortName.length() + 1);
                originalVersions.add(version);
                cleanVersions.add(version.replace("Manual", "").replace("Flex", ""));
                int versionsSize = originalVersions.size();
                // Only terms of the first version are tracked, starting at 1; each occurrence in a
                // later version adds 1, so a term found once in every version reaches the number
                // of versions.
                List<String> terms = StringUtils.split(version, " ");
                int termsSize = terms.size();
                for (int i = 0; i < termsSize; i++) {
                    String term = terms.get(i);
                    Integer termCount = versionTerms.get(term);
                    if (termCount == null && versionsSize == 1) {
                        versionTerms.put(term, 1);
                    } else if (termCount != null) {
                        versionTerms.put(term, termCount + 1);
                    }
                }
            }
        }
        int versionsSize = originalVersions.size();
        // With one version nothing is stripped. Example: "1.0 Base Flex" and "1.4 Base Flex" give
        // counts 1.0=1, Base=2, Flex=2; labels "1.0 Base " and "1.4 Base " lose Base, then spaces
        // collapse and trim to "1.0" and "1.4".
        if (versionsSize > 1) {
            for (String term : versionTerms.keySet()) {
                if (versionTerms.get(term) == versionsSize) {
                    int cleanVersionsSize = cleanVersions.size();
                    for (int i = 0; i < cleanVersionsSize; i++) {
                        // Removal works on substrings; collapsing double spaces and trimming tidy
                        // the gap left behind.
                        String cleanVersion = cleanVersions.get(i).replace(term, "").replace("  ", " ").trim();
                        cleanVersions.set(i, cleanVersion);
                    }
                }
            }
        }
    }

    /**
     * On failure, models is null and the connection dialog is shown.
     */
    private void loadModels() {
        try {
            models = API.model.getAll(selectedModelYear);
            // Sorting by full name keeps short names and their versions in a steady order.
            Collections.sort(models, new Comparator<Model>() {
                @Override
                public int compare(Model lhs, Model rhs) {
                    return lhs.getFullName().compareTo(rhs.getFullName());
                }
            });
        } catch (Exception e) {
            models = null;
            showConnectionFailedDialog();
        }
    }

    View.OnClickListener submitForm = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Saving only happens when every required choice is set.
            if (validate()) {
                saveVehicle();
            }
        }
    };

    private void saveVehicle() {
        Run.inBackground(new Runnable() {
            @Override
            public void run() {
                Vehicle vehicle = new Vehicle();
                // autoFill runs first, so the values set below take precedence for these fields.
                vehicle.autoFill();
                vehicle.setManufacturingYear(selectedYear);
                vehicle.setModelYear(selectedModelYear);
                vehicle.setModel(selectedModel);
                // selectedBranch is non-null here because validate checked it.
                vehicle.setBranchId(selectedBranch.getId());
                AppData.uow().vehicles().insertOrUpdate(vehicle);
                // The new vehicle becomes the current vehicle in AppData before routing away.
                AppData.setVehicle(vehicle);
                Router.goTo(HeadedActivity.class);
            }
        });
    }

    private boolean validate() {
        // Checks run in the order branch, manufacturing year, model year, model; only the first
        // missing one is reported by toast.
        boolean valid = false;
        if(selectedBranch == null) {
            Toaster.show("Informe a sua concessionária de preferência");
        }
        else if(selectedYear == -1) {
            Toaster.show("Informe o ano de fabricação");
        }
        else if(selectedModelYear == -1) {
            Toaster.show("Informe o ano do modelo");
        }
        else if(selectedModel == null) {
            Toaster.show("Informe o modelo e versão");
        }
        else {
            valid = true;
        }
        return valid;
    }

}
