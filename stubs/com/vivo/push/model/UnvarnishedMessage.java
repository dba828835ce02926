// Stand-in for the vivo push SDK (not served): the classes its two vendored files need.
package com.vivo.push.model;

/** A pass-through (transparent) message for the app. */
public class UnvarnishedMessage {
}
