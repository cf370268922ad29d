/*
 * Public class in the consent package that declares no members.
 */
package app.consent;

public class ConsentHelper {
}
