package com.sellevo.signedblock.view.channel;

/**
 * One channel of the channel view; the code only passes lists of them on, reading no field.
 */
public class Channel {
}
