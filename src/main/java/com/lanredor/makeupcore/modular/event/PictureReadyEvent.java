package com.lanredor.makeupcore.modular.event;

/**
 * Posted when a picture handed in from another app is in BitmapHolder, ready for the editor.
 */
public class PictureReadyEvent {
}
