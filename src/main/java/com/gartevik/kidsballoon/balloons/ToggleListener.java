package com.gartevik.kidsballoon.balloons;

public interface ToggleListener {
	void onToggled(ToggleImage toggle);
}
