/*
 * Abstract base that gives every model a public integer code field.
 */
package app.model;

public abstract class BaseModel {

    public int code;


}
