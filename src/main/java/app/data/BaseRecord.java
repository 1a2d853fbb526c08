package app.data;

/**
 * A mutable bean whose id is 0 and whose string fields are null until set. The accessors are
 * final, so subclasses such as LineItem cannot override them.
 */
public class BaseRecord {

    private int id;
    private String code;
    private String label;
    private String note;
    private String status;

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getNote() {
        return note;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final String getStatus() {
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

}
