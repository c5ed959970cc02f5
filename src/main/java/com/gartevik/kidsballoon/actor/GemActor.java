package com.gartevik.kidsballoon.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A collectable shown on the game stage.
 */
public class GemActor extends Actor {
}
