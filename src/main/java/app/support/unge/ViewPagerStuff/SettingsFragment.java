/*
 * Builds the settings screen and saves each choice through UserSettings and DataManager as soon as
 * the user makes it. onCreateView inflates the layout, and onViewCreated finds the views, fills
 * them from stored values and wires every listener, so the view fields stay null until
 * onViewCreated has run. The screen has four parts: links to the developer's channels, a notice
 * the user can dismiss, five notification toggles stored as "true"/"false" strings, and a
 * user-name editor that registers the new name on a worker thread. A color grid is the last part;
 * choosedColor and lastClickedColorsGridLayoutItem together track which cell shows the dark
 * selection frame.
 */
package app.support.unge.ViewPagerStuff;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.concrafter.support.R;
import app.support.unge.DataManager;
import app.support.unge.GeneralConfig.MainConfigParameters;
import app.support.unge.NewMainActivity;
import app.support.unge.RegisterUserOnAppengineService;
import app.support.unge.UserChoosedSettings.UserSettings;
import app.support.unge.YoutuberData.MainConfigClass;
import app.support.unge.YoutuberData.YoutuberAccountDataService;

import helper.BooleanHelper;

import java.util.List;

public class SettingsFragment extends Fragment {


    /**
     * Static, so every instance of the fragment shares this field and it refers to the edit text
     * of whichever view was created last; onViewCreated assigns it and the listeners below read
     * it.
     */
    public static EditText userNameEditText;
    ToggleButton toggleButtonNotifications;
    ToggleButton toggleButtonChatNotifications;
    ToggleButton toggleButtonTwitchNotifications;
    ToggleButton toggleButtonNotificationsVibration;
    ToggleButton toggleButtonDeveloperNotifications;
    GridLayout gridLayout;
    /**
     * Color string that is currently saved or was last picked; it is null when no color has been
     * stored, and then no grid cell starts with the dark frame.
     */
    String choosedColor;
    Button changeUserNameButton;
    Button saveUserNameButton;
    ProgressBar loadingSpinner;
    /**
     * Worker that runs the most recent name registration; it is kept so that a new save or an
     * abort can call interrupt on it.
     */
    Thread registerUserNameThread;
    TextView changeUserNameInfoTextView;
    Button abortChangeUserNameButton;
    /**
     * Border layout of the grid cell that currently has the dark frame; it stays null until a
     * stored color matches a cell or a cell is clicked.
     */
    LinearLayout lastClickedColorsGridLayoutItem;
    ImageView youtubeButton;
    ImageView twitterButton;
    ImageView twitchButton;

    /**
     * Puts type, position and titleImageId into the arguments bundle of a new fragment. This is an
     * instance method, so the caller needs an existing SettingsFragment to use it. The Integer
     * parameters are unboxed by putInt, so passing null for either one throws
     * NullPointerException. The lifecycle methods shown here never read these arguments.
     */
    public SettingsFragment newInstance(String type, Integer position, Integer titleImageId) {
        SettingsFragment myRecyclerViewFragment = new SettingsFragment();

        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("position", position);
        bundle.putInt("titleImageId", titleImageId);

        myRecyclerViewFragment.setArguments(bundle);

        return myRecyclerViewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState)
    {
        // The final false keeps the inflated drawer layout from being attached to the container,
        // because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.drawer, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        youtubeButton = (ImageView) view.findViewById(R.id.youtubeButton);
        twitterButton = (ImageView) view.findViewById(R.id.twitterButton);
        twitchButton = (ImageView) view.findViewById(R.id.twitchButton);

        // The developer's displayed name is read from the main config and mapped to a config
        // object, which all three link listeners capture. If that object is null, each click
        // throws inside its try block and only prints the stack trace, so the button does nothing.
        String developerName = MainConfigParameters.getSettingForString(MainConfigParameters.DEVELOPER_YOUTUBER_NAME_PARAMETER_NAME, getActivity());
        final MainConfigClass developerConfigClass = YoutuberAccountDataService.getMainConfigClassByDisplayedName(developerName, getActivity());

        youtubeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Uses the first YouTube account in the developer's list. With an empty list,
                    // get(0) throws and the catch absorbs it. The catch also absorbs the exception
                    // startActivity throws when no app can handle the view intent.
                    String channelIdOfDeveloper = developerConfigClass.getListOfYoutubeAccounts().get(0).getChannelId();
                    final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/" + channelIdOfDeveloper));
                    startActivity(browserIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        twitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Builds the Twitter profile URL from the configured user name and opens it
                    // with ACTION_VIEW in any app that accepts it.
                    final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + developerConfigClass.getTWITTER_USER_NAME()));
                    startActivity(browserIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        twitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Follows the same pattern for Twitch; note that this URL uses http rather
                    // than https.
                    final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.twitch.tv/" + developerConfigClass.getTWITCH_USER_NAME()));
                    startActivity(browserIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // The notice is shown by default, since true is the fallback value. It stays hidden on
        // later visits only after the understand button has stored "false" under this key.
        final String settingsKey = UserSettings.SHOW_SETTINGS_INFO_BOX_KEY;
        final LinearLayout infoBox = (LinearLayout) view.findViewById(R.id.infoBox);
        boolean isInfoBoxVisible = UserSettings.getSettingsBoolean(getActivity(), true, settingsKey);
        if(isInfoBoxVisible)
        {
            infoBox.setVisibility(View.VISIBLE);

            final Button understandChatInfoButton = (Button) view.findViewById(R.id.understandInfo);
            understandChatInfoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click saves the setting and hides the box right away, so the user does
                    // not have to reopen the screen to see it disappear.
                    UserSettings.setSetting(getActivity(), "false", settingsKey);
                    infoBox.setVisibility(View.GONE);
                }
            });
        }
        else
        {
            infoBox.setVisibility(View.GONE);
        }



        toggleButtonChatNotifications = (ToggleButton) view.findViewById(R.id.toggleButtonChatNotifications);
        toggleButtonNotifications = (ToggleButton) view.findViewById(R.id.toggleButtonNotifications);
        toggleButtonTwitchNotifications = (ToggleButton) view.findViewById(R.id.toggleButtonTwitchNotifications);
        toggleButtonNotificationsVibration = (ToggleButton) view.findViewById(R.id.toggleButtonNotificationsVibration);
        toggleButtonDeveloperNotifications = (ToggleButton) view.findViewById(R.id.toggleButtonDeveloperNotifications);



        // Each toggle's start state is read as a string and converted with BooleanHelper.isTrue.
        // When a key is missing, the fallback is the class's default constant for chat, Twitch and
        // developer notifications, and the literal "true" for general notifications and vibration.
        toggleButtonChatNotifications.setChecked(BooleanHelper.isTrue(UserSettings.getSetting(getActivity(), ""+UserSettings.CHAT_NOTIFICATION_DEFAULT_VALUE, UserSettings.SHOW_CHAT_NOTIFICATIONS_SETTING_KEY)));
        toggleButtonNotifications.setChecked(BooleanHelper.isTrue(UserSettings.getSetting(getActivity(), "true", UserSettings.SHOW_NOTIFICATIONS_SETTING_KEY)));
        toggleButtonTwitchNotifications.setChecked(BooleanHelper.isTrue(UserSettings.getSetting(getActivity(), "" + UserSettings.TWITCH_NOTIFICATION_DEFAULT_VALUE, UserSettings.SHOW_TWITCH_NOTIFICATIONS_SETTING_KEY)));
        toggleButtonNotificationsVibration.setChecked(BooleanHelper.isTrue(UserSettings.getSetting(getActivity(), "true", UserSettings.NOTIFIVATION_VIBRATION_ACTIVATED_SETTING_KEY)));
        toggleButtonDeveloperNotifications.setChecked(BooleanHelper.isTrue(UserSettings.getSetting(getActivity(), "" + UserSettings.DEVELOPER_NOTIFICATION_DEFAULT_VALUE, UserSettings.SHOW_DEVELOPER_NOTIFIVATIONS_SETTING_KEY)));




        // Each click handler reads the stored value again instead of trusting the button's own
        // state. It inverts that value, writes "true" or "false" back, and then sets the button to
        // match, so the stored value and the visible state agree after every click. For example, a
        // stored "true" gives currentSetting true and newSetting false, so "false" is saved and
        // the toggle is unchecked.
        toggleButtonChatNotifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean currentSetting = BooleanHelper.isTrue(UserSettings.getSetting(getActivity(), ""+UserSettings.CHAT_NOTIFICATION_DEFAULT_VALUE, UserSettings.SHOW_CHAT_NOTIFICATIONS_SETTING_KEY));
                boolean newSetting;
                if(currentSetting == false)
                {
                    newSetting = true;
                }
                else
                {
                    newSetting = false;
                }
                UserSettings.setSetting(getActivity(), "" + newSetting, UserSettings.SHOW_CHAT_NOTIFICATIONS_SETTING_KEY);

                toggleButtonChatNotifications.setChecked(newSetting);
            }
        });






        // Uses the same read, invert, write and set sequence for Twitch notifications, with the
        // Twitch default as the fallback.
        toggleButtonTwitchNotifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean currentSetting = BooleanHelper.isTrue(UserSettings.getSetting(getActivity(), ""+UserSettings.TWITCH_NOTIFICATION_DEFAULT_VALUE, UserSettings.SHOW_TWITCH_NOTIFICATIONS_SETTING_KEY));
                boolean newSetting;
                if(currentSetting == false)
                {
                    newSetting = true;
                }
                else
                {
                    newSetting = false;
                }
                UserSettings.setSetting(getActivity(), ""+newSetting, UserSettings.SHOW_TWITCH_NOTIFICATIONS_SETTING_KEY);
                toggleButtonTwitchNotifications.setChecked(newSetting);
            }
        });






        // Uses the same sequence for general notifications, which fall back to "true" as on the
        // initial read.
        toggleButtonNotifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean currentSetting = BooleanHelper.isTrue(UserSettings.getSetting(getActivity(), "true", UserSettings.SHOW_NOTIFICATIONS_SETTING_KEY));
                boolean newSetting;
                if(currentSetting == false)
                {
                    newSetting = true;
                }
                else
                {
                    newSetting = false;
                }

                UserSettings.setSetting(getActivity(), "" + newSetting, UserSettings.SHOW_NOTIFICATIONS_SETTING_KEY);

                toggleButtonNotifications.setChecked(newSetting);
            }
        });






        // Uses the same sequence for vibration; its fallback of "true" matches the one used when
        // the screen is first filled.
        toggleButtonNotificationsVibration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean currentSetting = BooleanHelper.isTrue(UserSettings.getSetting(getActivity(), "true", UserSettings.NOTIFIVATION_VIBRATION_ACTIVATED_SETTING_KEY));
                boolean newSetting;
                if(currentSetting == false)
                {
                    newSetting = true;
                }
                else
                {
                    newSetting = false;
                }

                UserSettings.setSetting(getActivity(), "" + newSetting, UserSettings.NOTIFIVATION_VIBRATION_ACTIVATED_SETTING_KEY);

                toggleButtonNotificationsVibration.setChecked(newSetting);
            }
        });






        // Uses the same sequence for developer notifications, with the developer default as the
        // fallback.
        toggleButtonDeveloperNotifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean currentSetting = BooleanHelper.isTrue(UserSettings.getSetting(getActivity(), ""+UserSettings.DEVELOPER_NOTIFICATION_DEFAULT_VALUE, UserSettings.SHOW_DEVELOPER_NOTIFIVATIONS_SETTING_KEY));
                boolean newSetting;
                if(currentSetting == false)
                {
                    newSetting = true;
                }
                else
                {
                    newSetting = false;
                }

                UserSettings.setSetting(getActivity(), "" + newSetting, UserSettings.SHOW_DEVELOPER_NOTIFIVATIONS_SETTING_KEY);

                toggleButtonDeveloperNotifications.setChecked(newSetting);
            }
        });




        // The name editor has two modes. In read-only mode the change button is visible. In edit
        // mode the save and abort buttons are visible and the field accepts input.
        changeUserNameButton = (Button) view.findViewById(R.id.changeUserNameButton);
        saveUserNameButton = (Button) view.findViewById(R.id.saveUserNameButton);
        userNameEditText = (EditText) view.findViewById(R.id.userNameEditText);
        loadingSpinner = (ProgressBar) view.findViewById(R.id.loadingSpinner);
        changeUserNameInfoTextView = (TextView) view.findViewById(R.id.changeUserNameInfoTextView);
        abortChangeUserNameButton = (Button) view.findViewById(R.id.abortChangeUserNameButton);

        // The field starts with the locally stored name, which the abort handler also restores
        // later.
        final String userName = DataManager.getUserName(getActivity());
        Log.v("userName", "userName:" + userName);
        userNameEditText.setText(userName);

        userNameEditText.setVisibility(View.VISIBLE);
        loadingSpinner.setVisibility(View.GONE);

        // All three flags are cleared so the field cannot be focused or edited by touch until the
        // change button turns them on again.
        userNameEditText.setFocusable(false);
        userNameEditText.setClickable(false);
        userNameEditText.setFocusableInTouchMode(false);
        abortChangeUserNameButton.setVisibility(View.GONE);

        changeUserNameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears any earlier result message and swaps the change button for the save and
                // abort buttons, which puts the editor into edit mode.
                changeUserNameInfoTextView.setText("");
                changeUserNameButton.setVisibility(View.GONE);
                saveUserNameButton.setVisibility(View.VISIBLE);
                abortChangeUserNameButton.setVisibility(View.VISIBLE);

                userNameEditText.setFocusable(true);
                userNameEditText.setClickable(true);
                userNameEditText.setFocusableInTouchMode(true);
                userNameEditText.requestFocus();

                // The keyboard is shown after a 100 ms delay so that requestFocus has taken effect
                // first; an immediate showSoftInput call can be ignored. The delayed call uses the
                // activity taken now, as the fragment may be detached by then.
                final Activity activity = getActivity();
                userNameEditText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final InputMethodManager keyboard = (InputMethodManager)
                                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        keyboard.showSoftInput(userNameEditText, 0);
                    }
                },100);
            }
        });

        saveUserNameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an exactly empty name is rejected, and the message is shown on the spot.
                // Any other text, including plain spaces, goes on to registration.
                final String userName = userNameEditText.getText().toString();
                if (userName != null && userName.equals("")) {
                    changeUserNameInfoTextView.setVisibility(View.VISIBLE);
                    changeUserNameInfoTextView.setText("Name darf nicht leer sein");
                } else {

                    try {
                        // Any earlier registration thread is interrupted before a new one starts.
                        // Interrupt only sets that thread's flag, so whether a request already in
                        // progress stops depends on how registerUsername responds to it.
                        if (registerUserNameThread != null) {
                            registerUserNameThread.interrupt();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    final Activity activity = getActivity();
                    registerUserNameThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // UI changes must run on the main thread, so every update from this
                            // worker thread is posted with runOnUiThread. The activity taken on
                            // the click is used, so the name is still registered and stored if
                            // the user leaves the screen meanwhile.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    changeUserNameInfoTextView.setVisibility(View.VISIBLE);
                                    changeUserNameInfoTextView.setText("Verfügbarkeit wird geprüft");
                                    loadingSpinner.setVisibility(View.VISIBLE);
                                }
                            });

                            // A blocking call made on the worker thread, with three outcomes. Null
                            // shows the failure text. True stores the name and returns the editor
                            // to read-only mode. False keeps the editor open and reports that the
                            // name is taken.
                            final Boolean successfullyRegisteredUserName = RegisterUserOnAppengineService.registerUsername(userName, activity);

                            // The null case is checked first because unboxing a null Boolean in
                            // the else-if condition would throw NullPointerException.
                            if (successfullyRegisteredUserName == null) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingSpinner.setVisibility(View.GONE);
                                        changeUserNameInfoTextView.setText("Fehlgeschlagen");
                                    }
                                });
                            } else if (successfullyRegisteredUserName) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingSpinner.setVisibility(View.GONE);
                                        changeUserNameInfoTextView.setVisibility(View.VISIBLE);
                                        changeUserNameInfoTextView.setText("Erfolgreich geändert");

                                        // The name is saved locally only after the server has
                                        // accepted it, so a later abort restores the newly
                                        // accepted name.
                                        DataManager.setUserName(userName, activity);

                                        userNameEditText.setFocusable(false);
                                        userNameEditText.setClickable(false);
                                        userNameEditText.setFocusableInTouchMode(false);

                                        changeUserNameButton.setVisibility(View.VISIBLE);
                                        saveUserNameButton.setVisibility(View.GONE);
                                        abortChangeUserNameButton.setVisibility(View.GONE);


                                        // Hides the keyboard with the edit text's window token,
                                        // undoing the keyboard that the change button opened.
                                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(userNameEditText.getWindowToken(), 0);

                                    }
                                });

                            } else {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingSpinner.setVisibility(View.GONE);
                                        changeUserNameInfoTextView.setText("Benutzername ist nicht mehr frei");
                                    }
                                });
                            }
                        }
                    });
                    registerUserNameThread.start();
                }
            }
        });






        // Aborting interrupts any pending registration and clears the message. It then locks the
        // field, replaces the typed text with the stored name, switches back to read-only mode and
        // hides the keyboard.
        abortChangeUserNameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if(registerUserNameThread != null)
                    {
                        registerUserNameThread.interrupt();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadingSpinner.setVisibility(View.GONE);
                changeUserNameInfoTextView.setVisibility(View.VISIBLE);
                changeUserNameInfoTextView.setText("");

                userNameEditText.setFocusable(false);
                userNameEditText.setClickable(false);
                userNameEditText.setFocusableInTouchMode(false);

                final String userName = DataManager.getUserName(getActivity());
                userNameEditText.setText(userName);

                changeUserNameButton.setVisibility(View.VISIBLE);
                saveUserNameButton.setVisibility(View.GONE);
                abortChangeUserNameButton.setVisibility(View.GONE);


                // Unlike the change and save handlers, this one reads getActivity() at click time,
                // when the fragment is attached and handling input.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(userNameEditText.getWindowToken(), 0);
            }
        });






        // The color grid gets one cell per choosable color. Each cell is a border layout around an
        // inner layout.
        gridLayout = (GridLayout) view.findViewById(R.id.colorsGridLayout);

        // A null fallback means no color has been stored yet; in that case the loop below frames
        // no cell.
        choosedColor = UserSettings.getSetting(getActivity(), null, UserSettings.CHOOSED_COLOR_SETTING_KEY);

        // Each entry is passed to Color.parseColor, which throws IllegalArgumentException for a
        // string it cannot parse, so every entry in the list must be a parseable color.
        final List<String> listOfChoosableColors = UserSettings.getListOfChoosableColors();
        for (String colorString : listOfChoosableColors)
        {
            // Inflating with a null root means the layout attributes on the item's root are not
            // applied; addView then gives the cell GridLayout's default parameters.
            final LinearLayout child = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.colors_settings_grid_view_item, null);

            final LinearLayout colorsGridLayoutItemBorder = (LinearLayout) child.findViewById(R.id.colorsGridLayoutItemBorder);
            final LinearLayout colorsGridLayoutItemInner = (LinearLayout) child.findViewById(R.id.colorsGridLayoutItemInner);

            // The selected cell gets a dark border while its inner area keeps the color, which
            // shows as a dark frame. An unselected cell's border uses the same color as its inner
            // area, so no frame is visible. If a second entry matches, the earlier framed cell is
            // set back to its own color.
            if(choosedColor != null && choosedColor.equals(colorString))
            {
                colorsGridLayoutItemBorder.setBackgroundColor(Color.parseColor("#333333"));
                if(lastClickedColorsGridLayoutItem != null)
                {
                    lastClickedColorsGridLayoutItem.setBackgroundColor(Color.parseColor(colorString));
                }
                lastClickedColorsGridLayoutItem = colorsGridLayoutItemBorder;
            }
            else
            {
                colorsGridLayoutItemBorder.setBackgroundColor(Color.parseColor(colorString));
            }

            colorsGridLayoutItemInner.setBackgroundColor(Color.parseColor(colorString));

            colorsGridLayoutItemBorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The order of steps matters here: the previous cell's border must be reset
                    // using the old choosedColor before that field is overwritten. For example,
                    // with red selected, clicking blue saves blue, sets the red cell's border back
                    // to red, frames the blue cell and then sets choosedColor to blue.
                    UserSettings.setSetting(getActivity(), colorString, UserSettings.CHOOSED_COLOR_SETTING_KEY);

                    if(lastClickedColorsGridLayoutItem != null)
                    {
                        lastClickedColorsGridLayoutItem.setBackgroundColor(Color.parseColor(choosedColor));
                    }
                    colorsGridLayoutItemBorder.setBackgroundColor(Color.parseColor("#333333"));

                    choosedColor = colorString;

                    lastClickedColorsGridLayoutItem = colorsGridLayoutItemBorder;

                    // Passes the new color string to NewMainActivity through a static call, so the
                    // change takes effect beyond this screen.
                    NewMainActivity.updateColor(choosedColor);
                }
            });

            // Cells are added in list order, and the GridLayout decides how they wrap into rows.
            gridLayout.addView(child);
        }

    }
}
