/*
 * Holds an event-triggered schedule choice as three flags (none, new only, new and update) and
 * reports the active one as a label; clone copies all three flags into a fresh instance.
 */
package com.seltetra.klara.common.scheduling;

import java.io.Serializable;

public class EventBasedScheduleData implements Serializable, Cloneable {
	private boolean isNoneEnabled = false;
	private boolean isNewOnlyEnabled = false;
	private boolean isNewAndUpdateEnabled = false;

	public EventBasedScheduleData() {
	}

	public boolean isNoneEnabled() {
		return isNoneEnabled;
	}

	public void setNoneEnabled(boolean isNoneEnabled) {
		this.isNoneEnabled = isNoneEnabled;
	}

	public boolean isNewOnlyEnabled() {
		return isNewOnlyEnabled;
	}

	public void setNewOnlyEnabled(boolean isNewOnlyEnabled) {
		this.isNewOnlyEnabled = isNewOnlyEnabled;
	}

	public boolean isNewAndUpdateEnabled() {
		return isNewAndUpdateEnabled;
	}

	public void setNewAndUpdateEnabled(boolean isNewAndUpdateEnabled) {
		this.isNewAndUpdateEnabled = isNewAndUpdateEnabled;
	}

	public String getType() {
		// New-only is checked first, then new-and-update, and the none flag is never read; so with
		// all flags false, or with only none set, the label is still None.
		return this.isNewOnlyEnabled ? "New Only" : (this.isNewAndUpdateEnabled ? "New and Update" : "None");
	}

	public Object clone() {
		EventBasedScheduleData eData = new EventBasedScheduleData();
		eData.isNoneEnabled = this.isNoneEnabled;
		eData.isNewOnlyEnabled = this.isNewOnlyEnabled;
		eData.isNewAndUpdateEnabled = this.isNewAndUpdateEnabled;
		return eData;
	}
}
