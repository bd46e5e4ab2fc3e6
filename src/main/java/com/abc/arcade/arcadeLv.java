package com.abc.arcade;

import com.lantavik.xfighter.gameScene;

/**
 * The Arcade mode: the free-flight scene; back returns to the menu (the engine's default).
 */
public class arcadeLv extends gameScene {
}
