/*
 * Models occurrence statuses as a fixed set of shared instances, each pairing a numeric id with a
 * Portuguese display name. Ids map to instances through getById and to Android color resources
 * through getColor. Equality and hashing use the id alone, so any instance with the same id
 * matches a constant.
 */
package cc.brilavel.customerdata.enumerators;

import cc.brilavel.customerdata.R;

public class OccurrenceStatus {
    private int id;
    private String name;

    public static final OccurrenceStatus Sent = new OccurrenceStatus(1, "Aguardando resposta");
    public static final OccurrenceStatus Processing = new OccurrenceStatus(2, "Em análise");
    public static final OccurrenceStatus ScheduleRequired = new OccurrenceStatus(3, "Requer agendamento");
    public static final OccurrenceStatus Scheduled = new OccurrenceStatus(4, "Agendada");
    public static final OccurrenceStatus Solved = new OccurrenceStatus(5, "Resolvida");
    public static final OccurrenceStatus Complete = new OccurrenceStatus(6, "Encerrada");
    public static final OccurrenceStatus Cancelled = new OccurrenceStatus(99, "Cancelada");

    /**
     * The constructor is public, so instances beyond the constants can exist; they compare equal
     * to the constant with the same id. The Integer id is unboxed on assignment, so passing null
     * throws a NullPointerException.
     */
    public OccurrenceStatus(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getColor() {
        // Ids 2 and 3 share the pending color and ids 5 and 6 share the ok color; 99 and any
        // unknown id fall through to the error color.
        switch (id) {
            case 1:
                return R.color.occurrence_idle;
            case 2:
                return R.color.occurrence_pending;
            case 3:
                return R.color.occurrence_pending;
            case 4:
                return R.color.occurrence_resolved;
            case 5:
                return R.color.occurrence_ok;
            case 6:
                return R.color.occurrence_ok;
            default:
                return R.color.occurrence_error;
        }
    }

    public static OccurrenceStatus getById(int id) {
        // Any id outside 1 to 6, including 99, returns Cancelled, so an unknown server value never
        // yields null.
        switch (id) {
            case 1:
                return Sent;
            case 2:
                return Processing;
            case 3:
                return ScheduleRequired;
            case 4:
                return Scheduled;
            case 5:
                return Solved;
            case 6:
                return Complete;
            default:
                return Cancelled;
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OccurrenceStatus && id == ((OccurrenceStatus) other).id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
