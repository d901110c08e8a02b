/*
 * Declares an empty class with no fields or methods.
 */
package app.support.unge.Youtube;

public class DataManager {

}
