/*
 * Runnable that hands one UnvarnishedMessage, together with the manager's context, to its
 * TransmissionManager's listener on whichever thread runs it.
 */
package com.vivo.push.transmission;

import com.vivo.push.model.UnvarnishedMessage;

final class TransmissionTask implements Runnable {
    final TransmissionManager owner;
    final UnvarnishedMessage message;

    TransmissionTask(TransmissionManager owner, UnvarnishedMessage msg) {
        this.owner = owner;
        this.message = msg;
    }

    @Override
    public final void run() {
        owner.listener.onTransmissionMessage(owner.context, this.message);
    }
}
