/*
 * Bundles two captured objects into one callback with two roles: as a p_2.a_2 it forwards them,
 * with the invoked argument, to a_2.V, and as a task success listener it turns the delivered ID
 * string into a click campaign event for a message and sends its bytes through the logger's event
 * sink.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.tasks.OnSuccessListener;

import events.CampaignEvent;
import events.EventType;

import messaging.MetricsLogger;

import model.InAppMessage;

import proto.Message;

import transport.EventTransport;

public final class e0_2 implements p_2.a_2, OnSuccessListener {
    public final Object c;
    public final Object d;

    public e0_2(Object obj, Object obj2) {
        this.c = obj;
        this.d = obj2;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        a_2.V((b_2.a_2) this.c, (ac_2) this.d, (b_2) obj);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        MetricsLogger logger = (MetricsLogger) this.c;
        InAppMessage message = (InAppMessage) this.d;
        String str = (String) obj;
        MetricsLogger.EventSink sink = logger.eventSink;
        EventType eventType = EventType.CLICK_EVENT_TYPE;
        Message.Builder builder = logger.newEventBuilder(message, str);
        // Prepares the builder's instance before the static setter writes the event type into it.
        builder.copyOnWrite();
        CampaignEvent.setEventType((CampaignEvent) builder.instance, eventType);
        ((EventTransport) sink).send(((CampaignEvent) builder.build()).toByteArray());
    }
}
