/*
 * Builds and shows the app's dialogs: a vehicle picker, three form dialogs for refuelling,
 * odometer and occurrence entries, and a service-scheduling picker filled from the API. Every
 * builder takes Brilavel's current context and applies the shared typeface loaded once per class.
 * Form dialogs turn off auto-dismiss and close only when the form's submit or save reports
 * success, so a rejected form stays open for correction. Writes to AppData run through
 * Run.inBackground. The scheduling flow filters out items that already have a pending request,
 * then adds the chosen requests to an undated schedule and stores both.
 */
package cc.brilavel.customer;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import cc.brilavel.customer.activities.HeadedActivity;
import cc.brilavel.customer.activities.VehicleCreateActivity;
import cc.brilavel.customer.adapters.ReplacementAdapter;
import cc.brilavel.customer.helpers.ResHelper;
import cc.brilavel.customer.views.forms.OccurrenceCreateForm;
import cc.brilavel.customer.views.forms.OdometerUpdateForm;
import cc.brilavel.customer.views.forms.RefuellingCreateForm;
import cc.brilavel.customerdata.API;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.models.custom.Schedule;
import cc.brilavel.customerdata.models.custom.ScheduleRequest;
import cc.brilavel.customerdata.models.custom.Vehicle;
import cc.brilavel.customerdata.repositories.UnitOfWork;
import cc.brilavel.meufiatbrasil.R;
import cc.brilavel.silvertape.NetworkUtilities;
import cc.brilavel.silvertape.Run;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Static dialog builders that always use Brilavel.getCurrentContext(), so they must be called
 * while that holds an activity.
 */
public class DialogManager {
    /**
     * Loaded once, when the class is initialised, from the current context's assets. Brilavel must
     * have set a context before this class is first touched.
     */
    static Typeface typeface = Typeface.createFromAsset(Brilavel.getCurrentContext().getAssets(),
            ResHelper.getString(R.string.font_roboto_condensed_light));

    public static Typeface getTypeface() {
        return typeface;
    }

    /**
     * Shows every stored vehicle; each row fills the model short name and formatted plate into the
     * item layout.
     */
    public static void showVehicleChangeDialog() {
        final Context context = Brilavel.getCurrentContext();

            final List<Vehicle> vehicles = AppData.uow().vehicles().getAll();
            ReplacementAdapter<Vehicle> adapter = new ReplacementAdapter<>(context,
                    R.layout.element__vehicle_change_item);

            adapter.setReplacementGetter(new ReplacementAdapter.ReplacementGetter<Vehicle>() {
                @Override
                public HashMap<Integer, String> getReplacements(Vehicle item) {
                    HashMap<Integer, String> r = new HashMap<>();

                    r.put(R.id.modelName, item.getModel().getShortName());
                    r.put(R.id.plate, item.getPlateFormatted());

                    return r;
                }
            });

            // The adapter keeps the order of the vehicles list, so the index reported on selection
            // maps straight back to vehicles.get(i).
            adapter.addAll(vehicles);

        new MaterialDialog.Builder(context)
                .typeface(typeface, typeface)
                .title("Selecione um veículo")
                    .neutralText("Adicionar novo veículo")
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onNeutral(MaterialDialog dialog) {
                            Router.goTo(VehicleCreateActivity.class);
                        }
                    })
                .adapter(adapter, new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, final int i, CharSequence charSequence) {
                        // The vehicle switch is done off the main thread, and the dialog is
                        // cancelled at once without waiting for it to finish.
                        Run.inBackground(new Runnable() {
                            @Override
                            public void run() {
                                AppData.setVehicle(vehicles.get(i));
                            }
                        });

                        materialDialog.cancel();
                    }
                })
                .show();
    }

    public static void showRefuellingDialog() {
        final Context context = Brilavel.getCurrentContext();
        final RefuellingCreateForm form = new RefuellingCreateForm(context);

        // The form receives the dialog returned by show(), so the form can reach its own dialog;
        // the negative button closes it without submitting.
        form.setDialog(new MaterialDialog.Builder(context)
                        .typeface(typeface, typeface)
                        .title("Novo abastecimento")
                        .customView(form, false)
                        .negativeText("Cancelar")
                        .positiveText("Salvar")
                        .autoDismiss(false)
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                if (form.submit()) {
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show());
    }

    /**
     * Same pattern as the refuelling dialog, but closes on form.save() and uses the neutral button
     * to cancel.
     */
    public static void showOdometerUpdateDialog() {
        final Context context = Brilavel.getCurrentContext();
        final OdometerUpdateForm form = new OdometerUpdateForm(context);

        new MaterialDialog.Builder(context)
                .typeface(typeface, typeface)
                .title("Atualize a quilometragem")
                .customView(form, false)
                .neutralText("Cancelar")
                .positiveText("Salvar")
                .autoDismiss(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        if (form.save()) dialog.dismiss();
                    }

                    @Override
                    public void onNeutral(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    public static void showOccurrenceDialog() {
        final Context context = Brilavel.getCurrentContext();
        final OccurrenceCreateForm form = new OccurrenceCreateForm(context);

        new MaterialDialog.Builder(context)
                .typeface(typeface, typeface)
                .title("Nova ocorrência")
                .customView(form, false)
                .neutralText("Cancelar")
                .positiveText("Salvar")
                .autoDismiss(false)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        if (form.submit()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNeutral(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Works only online; when offline it shows a message and makes no request.
     */
    public static void showScheduleRequestDialog() {
        final Context context = Brilavel.getCurrentContext();

        if(NetworkUtilities.isConnected(context)) {
            // Stays open until the candidates call succeeds or fails; both callbacks dismiss it
            // before showing their own dialog.
            final MaterialDialog loading = new MaterialDialog.Builder(context)
                    .typeface(typeface, typeface)
                    .content("Carregando, aguarde...").show();

            // Requires a current vehicle; its id selects which candidate requests the API returns.
            API.scheduleRequest.getCandidates(AppData.getVehicle().getId(), new Callback<List<ScheduleRequest>>() {
                @Override
                public void success(final List<ScheduleRequest> candidates, Response response) {
                    final List<ScheduleRequest> validCandidates = new ArrayList<>();
                    final List<ScheduleRequest> existingRequests = AppData.uow()
                            .scheduleRequests().getByVehicle();
                    List<String> candidateNames = new ArrayList<>();
                    HashSet<UUID> existingSet = new HashSet<>();

                    // Collects item ids whose stored request belongs to a missing schedule or one
                    // with no scheduled date, that is, a request still waiting. Example: existing
                    // requests for items A (undated schedule) and B (dated schedule) with
                    // candidates A, B, C leave B and C in the list.
                    for (ScheduleRequest req : existingRequests) {
                        Schedule schedule = AppData.uow().schedules().getById(req.getScheduleId());

                        if (schedule == null || schedule.getDateScheduled() == null)
                            existingSet.add(req.getItemId());
                    }

                    // Filling candidateNames and validCandidates in the same loop keeps them
                    // parallel, which the selection callback depends on.
                    for (ScheduleRequest candidate : candidates) {
                        if (!existingSet.contains(candidate.getItemId())) {
                            candidateNames.add(candidate.getSubject());
                            validCandidates.add(candidate);
                        }
                    }

                    loading.dismiss();

                    new MaterialDialog.Builder(context)
                            .typeface(typeface, typeface)
                            .title("Agendamento de serviços")
                            .items(candidateNames.toArray(new String[candidateNames.size()]))
                            .itemsCallbackMultiChoice(null, new MaterialDialog.ListCallbackMultiChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog materialDialog, final Integer[] indexes, CharSequence[] charSequences) {
                                    // Casts the context, so this dialog must be shown from a
                                    // HeadedActivity; it moves the pager to page 1 before the save
                                    // runs.
                                    HeadedActivity activity = (HeadedActivity) context;
                                    activity.getPager().setCurrentItem(1);

                                    Run.inBackground(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Looks only at the first existing request's schedule;
                                            // it is reused while undated, otherwise a new
                                            // auto-filled schedule is created.
                                            Schedule schedule = null;

                                            if(existingRequests.size() > 0) {
                                                schedule = AppData.uow().schedules()
                                                        .getById(existingRequests.get(0).getScheduleId());
                                            }

                                            if (schedule == null || schedule.getDateScheduled() != null) {
                                                schedule = new Schedule();
                                                schedule.autoFill();
                                            }

                                            List<ScheduleRequest> requests = schedule.getScheduleRequest();
                                            DateTime now = DateTime.now(DateTimeZone.UTC);
                                            // Each chosen request gets a creation time one second
                                            // later than the one before, so the selection order
                                            // stays in the dates. Example: indexes [0, 2] get
                                            // now+1s and now+2s.
                                            int nowOffset = 1;

                                            for (int i : indexes) {
                                                // Indexes refer to positions in candidateNames,
                                                // which match validCandidates one to one.
                                                ScheduleRequest request = validCandidates.get(i);

                                                request.setDateCreated(now.plusSeconds(nowOffset++));
                                                request.setScheduleId(schedule.getId());
                                                request.autoFill();

                                                requests.add(request);
                                            }

                                            // Flagged before saving, so the stored schedule is
                                            // marked as needing sync.
                                            schedule.setSyncPending(true);

                                            AppData.uow().schedules().insertOrUpdate(schedule);
                                            // Saves the schedule's whole request list, so earlier
                                            // requests already on a reused schedule are written
                                            // again along with the new ones.
                                            new UnitOfWork(false).scheduleRequests()
                                                    .insertOrUpdate(schedule.getScheduleRequest());
                                        }
                                    });

                                    return false;
                                }
                            })
                            .neutralText("Cancelar")
                            .positiveText("Solicitar")
                            .show();
                }

                @Override
                public void failure(RetrofitError error) {
                    loading.dismiss();

                    // Shown after the loading dialog closes, so a failed fetch leaves only this
                    // message on screen.
                    new MaterialDialog.Builder(context)
                            .typeface(typeface, typeface)
                            .content("Erro ao carregar as opções para agendamento.\nVerifique" +
                                    " se sua conexão com a internet está normal.")
                            .show();
                }
            });
        } else {
            new MaterialDialog.Builder(context)
                    .typeface(typeface, typeface)
                    .content("Você precisa estar conectado para solicitar um agendamento.").show();
        }
    }
}
