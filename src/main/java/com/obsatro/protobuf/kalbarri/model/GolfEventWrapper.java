/*
 * Parses one GolfEventPacket into a single typed event and records whether that worked. The switch
 * on the contents' event case picks a type. Each branch checks the matching has-method, builds the
 * subclass and keeps it only if that event reports isOk. Missing contents, a failed check or an
 * unhandled case leave mEvent null and isOk false. Then the isX tests return false,
 * getNumberOfHoles returns 0, and toString has no event to call.
 */
package com.obsatro.protobuf.kalbarri.model;

import com.obsatro.fitspecs.protobuf.golf.nano.Golfevent;

import java.io.Serializable;

/**
 *
 * This object is the parsed golf event object
 */
public class GolfEventWrapper implements Serializable {
    private static final long serialVersionUID = -7616500450908966932L;

    private BaseGolfEvent mEvent;
    private boolean mIsOk = false;

    public GolfEventWrapper(Golfevent.GolfMsg.GolfEventPacket packet) {
        // Only the contents are checked here; the packet itself must be non-null.
        if (packet.contents == null) {
            // Store NOT OK
            return;
        }

        Golfevent.GolfMsg.GolfEventContents contents = packet.contents;

        boolean isParsed = false;

        // Each numbered case is paired with the has-check for its event type inside the branch.
        // Any other value falls to default and leaves the wrapper not ok.
        switch(packet.contents.getGolfEventCase()) {
        case 21:
            if (!contents.hasStartRound()) {
                // Store NOT OK
                return;
            }

            StartRoundEvent startRoundEvent = new StartRoundEvent(contents);
            if (!startRoundEvent.isOk()) {
                // Store NOT OK
                return;
            }
            // mEvent is assigned only after the event passes its own isOk, so a half-built event
            // is never exposed.
            mEvent = startRoundEvent;
            isParsed = true;
            break;

        case 22:
            if (!contents.hasHoleChange()) {
                // Store NOT OK
                return;
            }

            HoleChangeEvent holeChangeEvent = new HoleChangeEvent(contents);
            if (!holeChangeEvent.isOk()) {
                // Store NOT OK
                return;
            }
            mEvent = holeChangeEvent;
            isParsed = true;
            break;

        case 23:
            if (!contents.hasSwing()) {
                // Store NOT OK
                return;
            }

            SwingEvent swingEvent = new SwingEvent(contents);
            if (!swingEvent.isOk()) {
                // Store NOT OK
                return;
            }
            mEvent = swingEvent;
            isParsed = true;
            break;

        case 25:
            if (!contents.hasScore()) {
                // Store NOT OK
                return;
            }

            ScoreEvent scoreEvent = new ScoreEvent(contents);
            if (!scoreEvent.isOk()) {
                // Store NOT OK
                return;
            }
            mEvent = scoreEvent;
            isParsed = true;
            break;
        default:
            break;
        }

        // isParsed is set only alongside an assignment to mEvent, so isOk true guarantees a
        // non-null event.
        if (isParsed) {
            mIsOk = true;
        }
    }

    public boolean isOk() {
        return mIsOk;
    }

    public boolean isStartRoundEvent() {
        return mEvent instanceof StartRoundEvent;
    }

    public boolean isScoreEvent() {
        return mEvent instanceof ScoreEvent;
    }

    public boolean isHoleChangeEvent() {
        return mEvent instanceof HoleChangeEvent;
    }

    public boolean isSwingEvent() {
        return mEvent instanceof SwingEvent;
    }

    public BaseGolfEvent getEvent() {
        return mEvent;
    }

    /**
     * Returns 0 for every event type other than start round; for a start-round event the cast is
     * guarded by the instanceof check.
     */
    public int getNumberOfHoles() {
        if (!isStartRoundEvent()) {
            return 0;
        } else {
            return ((StartRoundEvent)mEvent).getNumberOfHoles();
        }
    }

    @Override
    public String toString() {
        return mEvent.toString();
    }
}
