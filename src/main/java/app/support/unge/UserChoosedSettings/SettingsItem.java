/*
 * Mutable value holder for one settings entry: a display text, a filter type and an account name.
 * The constructor sets all three, and getters and setters read or replace each one.
 */
package app.support.unge.UserChoosedSettings;

public class SettingsItem {

    String text;
    String filterType;
    String accountName;

    public SettingsItem(String text, String filterType, String accountName) {
        this.text = text;
        this.filterType = filterType;
        this.accountName = accountName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
}
