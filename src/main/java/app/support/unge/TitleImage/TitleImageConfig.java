/*
 * An empty class that declares no fields or methods.
 */
package app.support.unge.TitleImage;

public class TitleImageConfig {
}
