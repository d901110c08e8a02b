package app.support.unge.developer;

/**
 * Has no members.
 */
public class DeveloperConfig {

}
