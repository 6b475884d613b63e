/*
 * A form for a new occurrence that checks a subject and a description and, if both pass, stores
 * them as an Occurrence. submit runs the rules from getValidations and only then calls save. save
 * reads the two fields and inserts the record on a background thread.
 */
package cc.brilavel.customer.views.forms;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.EditText;

import cc.brilavel.customer.views.basic.CustomLinearLayout;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.custom.Occurrence;
import cc.brilavel.meufiatbrasil.R;
import cc.brilavel.silvertape.Run;
import cc.brilavel.silvertape.validator.Validation;
import cc.brilavel.silvertape.validator.ValidationContext;
import cc.brilavel.silvertape.views.Viewer;

public class OccurrenceCreateForm extends CustomLinearLayout implements
        ValidationContext {
    EditText subjectField;
    EditText descriptionField;

    public OccurrenceCreateForm(Context context) {
        super(context);
    }

    public OccurrenceCreateForm(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void injectViews() {
        subjectField = Viewer.findView(this, R.id.subject);
        descriptionField = Viewer.findView(this, R.id.message);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void setupUi() {

    }

    @Override
    protected void setupEvents() {

    }

    @Override
    protected int getLayout() {
        return R.layout.component__form__occurrence_create;
    }

    /**
     * Returns true as soon as validation passes; the insert is only queued, so a caller closing
     * the form does not wait for it.
     */
    public boolean submit() {
        if (Validation.passes(this)) {
            save();
            return true;
        }
        return false;
    }

    void save() {
        Run.inBackground(new Runnable() {
            @Override
            public void run() {
                // The background thread waits one second before reading the fields and inserting.
                SystemClock.sleep(1000);
                String subject = subjectField.getText().toString();
                String description = descriptionField.getText().toString();
                Occurrence occurrence = new Occurrence(subject, description);
                AppData.uow().occurrences().insertOrUpdate(occurrence);
            }
        });
    }

    @Override
    public Validation[] getValidations() {
        // The subject needs at least 5 characters. The description pattern needs at least two
        // words separated by non-word characters: "pneu furado" passes, and "pneu" alone fails.
        return new Validation[]{
                Validation
                        .with(subjectField)
                        .required("Informe o assunto")
                        .minLength(5, "Seja mais específico"),

                Validation
                        .with(descriptionField)
                        .required("Descreva a ocorrência")
                        .regex("^(\\w+\\W+){1,}\\w+\\W*", "Seja mais específico")
        };
    }
}
