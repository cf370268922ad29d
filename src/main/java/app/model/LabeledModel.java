/*
 * Model pairing an immutable label with code initialised to 1.
 */
package app.model;

public class LabeledModel extends BaseModel {

    // ラベル
    public final String label;


    public LabeledModel(String label) {
        code = 1;
        this.label = label;
    }

}
