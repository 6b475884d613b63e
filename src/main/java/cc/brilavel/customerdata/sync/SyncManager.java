/*
 * Pulls server updates and pushes locally changed models to the server. A pending model is copied
 * into a box, and the box is stored with Mangosteen as a queue entry. The box is then sent on a
 * background thread, as a DELETE or a create/update request. Success removes the stored box, and
 * failure retries with doubling waits. pushQueues resends every stored box of the listed types,
 * and pushGCMId sends the stored registration id.
 */
package cc.brilavel.customerdata.sync;

import android.os.SystemClock;

import cc.brilavel.customerdata.API;
import cc.brilavel.customerdata.AppData;
import cc.brilavel.customerdata.Constants.Cache;
import cc.brilavel.customerdata.models.SyncableModel;
import cc.brilavel.customerdata.repositories.UnitOfWork;
import cc.brilavel.customerdata.sync.boxes.CustomerLocationBox;
import cc.brilavel.customerdata.sync.boxes.GenericBox;
import cc.brilavel.customerdata.sync.boxes.MessageBox;
import cc.brilavel.customerdata.sync.boxes.OccurrenceBox;
import cc.brilavel.customerdata.sync.boxes.OdometerBox;
import cc.brilavel.customerdata.sync.boxes.RefuellingBox;
import cc.brilavel.customerdata.sync.boxes.RoutineLogBox;
import cc.brilavel.customerdata.sync.boxes.ScheduleBox;
import cc.brilavel.customerdata.sync.boxes.ScheduleRequestBox;
import cc.brilavel.customerdata.sync.boxes.VehicleBox;
import cc.brilavel.mangosteen.Mangosteen;
import cc.brilavel.silvertape.Console;
import cc.brilavel.silvertape.Period;
import cc.brilavel.silvertape.Run;
import cc.brilavel.silvertape.S;

import java.util.List;
import java.util.UUID;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SyncManager {

  /**
   * Fetches the updated data lists from the server.
   */
  public static void getUpdates() {

    // Without a customer no update request is made.
    if(AppData.getCustomer() != null) {
      UnitOfWork uow = new UnitOfWork(UnitOfWork.InputSource.REMOTE);

      // Gets updated models from the server
      uow.odometers().getUpdates();
      uow.inspections().getUpdates();
      uow.refuellings().getUpdates();
      uow.routineLogs().getUpdates();
      uow.vehicles().getUpdates();
      uow.occurrences().getUpdates();
      uow.messages().getUpdates();
      uow.schedules().getUpdates();
      uow.scheduleRequests().getUpdates();
    }
  }

  /**
   * Syncs a model to the server. If it fails, it will try again up to 5 times.
   */
  public static <T extends SyncableModel> void push(T object) {

    if(object.isSyncPending()) {
      // The boxed copy is stored before sending, so it stays in the queue until a success callback
      // removes it, and pushQueues can resend it.
      GenericBox<T> toSync = object.getBoxedCopy();
      Mangosteen.put(toSync);

      pushBoxedObject(toSync);
    }
  }

  /**
   * Holds the box, the number of retries already made and the runnable to rerun, so each retry
   * repeats the same request with the same counter.
   */
  private static class SyncTrial<T extends SyncableModel> {
    public GenericBox<T> boxed;
    public int count;
    public Runnable task;

    public SyncTrial(GenericBox<T> boxed, int count) {
      this.boxed = boxed;
      this.count = count;
    }

    @Override
    public String toString() {
      return String.format("Sync trial #%d of %s", count, boxed.getObject());
    }
  }

  private static <T extends SyncableModel> void pushBoxedObject(GenericBox<T> boxed) {
    final SyncTrial<T> trial = new SyncTrial<>(boxed, 0);

    Run.inBackground(new Runnable() {
      @Override
      public void run() {
        // Saving this runnable lets trySyncAgain rerun this whole block on the same trial, so the
        // count keeps growing across retries.
        trial.task = this;

        Console.log(trial.toString());

        // The deleted flag of the boxed copy chooses between a DELETE request and a create/update
        // request.
        if (boxed.getObject().getDeleted()) {
          // If it is deleted, send a DELETE request
          API.delete(boxed.getObject(), getDeleteCallback(trial));
        } else {
          // Otherwise, send a PUT/POST request
          API.createOrUpdate(boxed.getObject(), getCreateOrUpdateCallback(trial));
        }
      }
    });
  }

  /**
   * Callback for PUT/POST requests where a response is not required from the server.
   */
  private static <T extends SyncableModel> Callback<Response> getCreateOrUpdateCallback(final SyncTrial<T> trial) {
    return new Callback<Response>() {
      @Override
      public void success(Response ret, Response response) {
        Run.inBackground(new Runnable() {
          @Override
          public void run() {

            Console.log(String.format("Create/Update sync success (%s)", trial.toString()));

            // Set sync pending to false
            SyncableModel obj = trial.boxed.getObject();
            // The boxed object is a copy, so the pending flag is cleared on the instance held in
            // memory, looked up by class and id. If that instance is gone, only the box is
            // removed.
            SyncableModel mem = Mangosteen.get(obj.getClass(), obj.getId());
            if (mem != null) {
              mem.setSyncPending(false);
            }

            // Runs after the flag change, so the saved state of that class includes the cleared
            // flag.
            AppData.saveToDisk(obj.getClass());

            // Unqueue it
            Mangosteen.remove(trial.boxed);
          }
        });
      }

      @Override
      public void failure(final RetrofitError error) {

        Console.log(String.format("Create/Update sync failure (%s)", trial.toString()));

        Run.inBackground(new Runnable() {
          @Override
          public void run() {
            trySyncAgain(error, trial);
          }
        });
      }
    };
  }

  /**
   * Callback for DELETE requests where a response is not required from the server.
   */
  private static <T extends SyncableModel> Callback<Response> getDeleteCallback(final SyncTrial<T> trial) {
    return new Callback<Response>() {
      @Override
      public void success(Response ret, Response response) {

        Console.log(String.format("Delete sync success (%s)", trial.toString()));

        Run.inBackground(new Runnable() {
          @Override
          public void run() {

            // A successful delete only drops the queued box, and no pending flag is touched.
            Mangosteen.remove(trial.boxed); // Unqueue it
          }
        });
      }

      @Override
      public void failure(final RetrofitError error) {

        Console.log(String.format("Delete sync failure (%s)", trial.toString()));

        Run.inBackground(new Runnable() {
          @Override
          public void run() {

            trySyncAgain(error, trial);
          }
        });
      }
    };
  }

  private static <T extends SyncableModel> void trySyncAgain(RetrofitError error, SyncTrial<T> trial) {

    if (error != null) {
      error.printStackTrace();
    }

    // Counts 0 to 4 give waits of 1, 2, 4, 8 and 16 minutes, which is five retries over 31
    // minutes. At count 5 nothing more happens, and the box stays stored until pushQueues sends it
    // again.
    if(trial.count < 5) {
      // The post-increment uses the old count as the exponent, then advances it for the next
      // failure.
      int toSleep = (int) Math.pow(2, trial.count++);

      Console.log(String.format("Will try again in %d minutes", toSleep));

      // Blocks the current background thread for the whole wait, then reruns the request on that
      // same thread.
      SystemClock.sleep(Period.minutes(toSleep));
      trial.task.run();
    }
  }

  public static void pushQueues() {
    Class<? extends GenericBox>[] types = new Class[] {
            OdometerBox.class,
            RefuellingBox.class,
            RoutineLogBox.class,
            VehicleBox.class,
            OccurrenceBox.class,
            MessageBox.class,
            ScheduleRequestBox.class,
            ScheduleBox.class,
            CustomerLocationBox.class,
    };

    Console.log("Pushing sync queues");

    for (Class<? extends GenericBox> clazz : types) {

      // Returns a fresh list, so callbacks that remove boxes during the loop do not disturb the
      // iteration. An empty queue only logs zero.
      List<? extends GenericBox> queue = Mangosteen.get(clazz);

      Console.log(String.format("%s queue: %d items to sync", clazz.getSimpleName(), queue.size()));

      for (GenericBox boxed : queue) {
        // Each box gets a new trial starting at count 0, whatever retries it had before.
        pushBoxedObject(boxed);
      }
    }
  }

  public static void pushGCMId() {
    // A missing id reads as the empty string, so no request is sent.
    String registrationId = Mangosteen.get(Cache.GCM_ID, "");
    UUID installationId = Mangosteen.get(Cache.INSTALLATION_ID);

    if(new S(registrationId).isNotEmpty()) {
      API.customer.updateGCMId(registrationId, installationId, new Callback<Response>() {
        @Override
        public void success(Response ret, Response response) {
          // The synced flag is set only on success, and a failure just logs without retrying.
          Mangosteen.put(Cache.GCM_ID_SYNCED, true);
          Console.log("GCM id successfully sent to server");
        }

        @Override
        public void failure(RetrofitError error) {
          Console.log("Could not send GCM id to server");
        }
      });
    }
  }
}
