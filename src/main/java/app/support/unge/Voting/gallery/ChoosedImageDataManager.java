/*
 * Holds one image path in a static field, shared by every caller.
 */
package app.support.unge.Voting.gallery;

public class ChoosedImageDataManager {

    public static String choosedImagePath;
    public ChoosedImageDataManager(){
    }

}
