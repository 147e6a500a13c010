/*
 * Stand-in for AndEngine's FillResolutionPolicy: the game surface fills the screen (its layout
 * does that here) and the engine scales its touches to the camera.
 */
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
