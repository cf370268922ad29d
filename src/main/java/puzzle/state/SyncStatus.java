/*
 * Lists synchronisation states, each paired with a one-digit string code returned by getCode.
 */
package puzzle.state;

public enum SyncStatus {
    UNSYNC("1"),
    PROCESSING("2"),
    COMPLETED("3");

    private final String code;

    SyncStatus(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
