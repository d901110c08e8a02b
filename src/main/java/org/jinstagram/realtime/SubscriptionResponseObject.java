/*
 * Plain bean for one realtime subscription update, with each field mapped by Gson's SerializedName
 * to the snake_case key of the incoming JSON. The no-argument constructor and the setters let Gson
 * or callers fill it.
 */
package org.jinstagram.realtime;

import com.google.gson.annotations.SerializedName;

public class SubscriptionResponseObject {
	
	@SerializedName("changed_aspect") private String changedAspect;
	@SerializedName("subscription_id") private String subscriptionId;
	@SerializedName("object") private String object;
	@SerializedName("object_id") private String objectId;
	/**
	 * Read from the JSON key "time" as a long and returned unchanged by the getter; it stays 0
	 * when the key is absent.
	 */
	@SerializedName("time") private long epochTime;
	
	public SubscriptionResponseObject(){
		
	}

	public String getChangedAspect() {
		return changedAspect;
	}

	public void setChangedAspect(String changedAspect) {
		this.changedAspect = changedAspect;
	}

	public String getSubscriptionId() {
		return subscriptionId;
	}

	public void setSubscriptionId(String subscriptionId) {
		this.subscriptionId = subscriptionId;
	}

	public String getObject() {
		return object;
	}

	public void setObject(String object) {
		this.object = object;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public long getEpochTime() {
		return epochTime;
	}

	public void setEpochTime(long epochTime) {
		this.epochTime = epochTime;
	}
	

}
