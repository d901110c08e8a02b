/*
 * Declares an empty public class with no fields or methods.
 */
package push.classes;

public class ConfigurationData {
}
