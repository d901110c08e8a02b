package push.classes;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class GoogleCloudMessagingBroadcastReceiver extends
		WakefulBroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Explicitly specify that ShowNotificationService will handle the intent.
		ComponentName comp = new ComponentName(context.getPackageName(),
				ShowNotificationService.class.getName());
		// Start the service, keeping the device awake while it is launching.
		startWakefulService(context, (intent.setComponent(comp)));
		// Reports success to the sender of an ordered broadcast; the work itself continues in the
		// started service.
		setResultCode(Activity.RESULT_OK);
	}
}
