/*
 * Defines a protobuf nano message with four optional goal records and two repeated lists of
 * endpoint references, exposed as extension field 8050 of an HTTP response message. writeTo emits
 * the set fields in field-number order and then the stored unknown and extension data, while
 * computeSerializedSize adds up the same bytes with the same skips. mergeFrom reads tags in a loop
 * and routes each one to a field, merging into sub-messages that already exist and appending to
 * the arrays. clear resets every field and marks the cached size as stale. Both parseFrom
 * overloads start from a cleared instance and merge into it.
 */
package com.obsatro.fitspecs.protobuf.http.tracking.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.Extension;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.obsatro.fitspecs.protobuf.http.nano.Httpmessage;
import com.obsatro.fitspecs.protobuf.http.nano.Httptypes;
import com.obsatro.fitspecs.protobuf.sport.nano.Sportcommon;

@SuppressWarnings("all")
public interface Activitytrackingprotobufs {

    /**
     * Protobuf type {@code ActivityTrackingV1}
     */
    final class ActivityTrackingV1 extends ExtendableMessageNano<ActivityTrackingV1> {

        /**
         * A zero-length array has no slots to change, so emptyArray can hand this one instance to
         * every caller without allocating a new one.
         */
        private static final ActivityTrackingV1[] EMPTY_ARRAY = new ActivityTrackingV1[0];

        /**
         * <pre>
         * * Daily target goal
         * </pre>
         * <p>
         * <code>optional .GoalData dailyGoalsTarget = 5;</code>
         */
        public Sportcommon.GoalData dailyGoalsTarget;

        /**
         * <pre>
         * * Weekly target goal
         * </pre>
         * <p>
         * <code>optional .GoalData weeklyGoalsTarget = 6;</code>
         */
        public Sportcommon.GoalData weeklyGoalsTarget;

        /**
         * <pre>
         * * Daily goals state
         * </pre>
         * <p>
         * <code>optional .GoalData dailyGoalsState = 10;</code>
         */
        public Sportcommon.GoalData dailyGoalsState;

        /**
         * <pre>
         * * Weekly goals state
         * </pre>
         * <p>
         * <code>optional .GoalData weeklyGoalsState = 11;</code>
         */
        public Sportcommon.GoalData weeklyGoalsState;

        /**
         * <pre>
         * * Activity tracking buckets reference
         * </pre>
         * <p>
         * <code>repeated .Endpoint activityTrackingBuckets = 1000;</code>
         */
        public Httptypes.HttpTypes.Endpoint[] activityTrackingBuckets;

        /**
         * <pre>
         * * Activity files reference
         * </pre>
         * <p>
         * <code>repeated .Endpoint activityFiles = 1001;</code>
         */
        public Httptypes.HttpTypes.Endpoint[] activityFiles;

        /**
         * Registers this message type as extension field 8050 of the response message. A response
         * carries it in its extension data, and this descriptor is what reads it back from there
         * or writes it in.
         */
        public static final Extension<Httpmessage.HttpMessage.Response, ActivityTrackingV1> response = Extension
                .createMessageTyped(
                        Extension.TYPE_MESSAGE,
                        Activitytrackingprotobufs.ActivityTrackingV1.class,
                        8050L);

        public static ActivityTrackingV1[] emptyArray() {
            return EMPTY_ARRAY;
        }

        /**
         * Calling clear here means a new instance starts with null goals and empty, non-null
         * arrays.
         */
        public ActivityTrackingV1() {
            clear();
        }

        /**
         * A null goal means the field is absent and is not written. The repeated fields get empty
         * arrays, not null, so they serialize to nothing. Nulling unknownFieldData also drops any
         * stored extensions. Setting cachedSize to -1 makes the next size request recompute the
         * size instead of reusing a stale one.
         */
        public ActivityTrackingV1 clear() {
            dailyGoalsTarget = null;
            weeklyGoalsTarget = null;
            dailyGoalsState = null;
            weeklyGoalsState = null;
            activityTrackingBuckets = Httptypes.HttpTypes.Endpoint.emptyArray();
            activityFiles = Httptypes.HttpTypes.Endpoint.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
            // Only non-null goals are written. The tag and length prefix come from writeMessage.
            if (dailyGoalsTarget != null) {
                output.writeMessage(5, dailyGoalsTarget);
            }
            if (weeklyGoalsTarget != null) {
                output.writeMessage(6, weeklyGoalsTarget);
            }
            if (dailyGoalsState != null) {
                output.writeMessage(10, dailyGoalsState);
            }
            if (weeklyGoalsState != null) {
                output.writeMessage(11, weeklyGoalsState);
            }
            // The arrays are null-checked even though clear never leaves them null, because
            // callers can assign the public field directly. Null elements inside an array are
            // skipped.
            if (activityTrackingBuckets != null && activityTrackingBuckets.length > 0) {
                for (int i = 0; i < activityTrackingBuckets.length; i++) {
                    Httptypes.HttpTypes.Endpoint element = activityTrackingBuckets[i];
                    if (element != null) {
                        output.writeMessage(1000, element);
                    }
                }
            }
            if (activityFiles != null && activityFiles.length > 0) {
                for (int i = 0; i < activityFiles.length; i++) {
                    Httptypes.HttpTypes.Endpoint element = activityFiles[i];
                    if (element != null) {
                        output.writeMessage(1001, element);
                    }
                }
            }
            // Unknown fields and extensions go last, after all the known fields.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // This must count exactly the bytes that writeTo emits, with the same null checks and
            // skips. Otherwise the length prefixes that an enclosing message writes would not
            // match the body.
            int size = super.computeSerializedSize();
            if (dailyGoalsTarget != null) {
                // computeMessageSize covers the tag, the length varint and the nested message
                // body.
                size += CodedOutputByteBufferNano.computeMessageSize(5, dailyGoalsTarget);
            }
            if (weeklyGoalsTarget != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, weeklyGoalsTarget);
            }
            if (dailyGoalsState != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, dailyGoalsState);
            }
            if (weeklyGoalsState != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, weeklyGoalsState);
            }
            if (activityTrackingBuckets != null && activityTrackingBuckets.length > 0) {
                for (int i = 0; i < activityTrackingBuckets.length; i++) {
                    Httptypes.HttpTypes.Endpoint element = activityTrackingBuckets[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1000, element);
                    }
                }
            }
            if (activityFiles != null && activityFiles.length > 0) {
                for (int i = 0; i < activityFiles.length; i++) {
                    Httptypes.HttpTypes.Endpoint element = activityFiles[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1001, element);
                    }
                }
            }
            return size;
        }

        @Override
        public ActivityTrackingV1 mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
            while (true) {
                // readTag returns 0 once the input is exhausted, which ends the merge normally.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Tags that are not matched below, including extension tags, are kept in
                        // unknownFieldData. A false result, which occurs on an end-group tag,
                        // stops parsing and returns what has been read so far.
                        if (storeUnknownField(input, tag)) {
                            continue;
                        }
                        return this;
                    }
                    // 42 is field 5 shifted left by three bits with wire type 2
                    // (length-delimited): 5*8+2. In the same way 50, 82 and 90 are fields 6, 10
                    // and 11.
                    case 42: {
                        // Reusing an existing instance means a second occurrence of the field
                        // merges into the first rather than replacing it.
                        if (dailyGoalsTarget == null) {
                            dailyGoalsTarget = new Sportcommon.GoalData();
                        }
                        input.readMessage(dailyGoalsTarget);
                        break;
                    }
                    case 50: {
                        if (weeklyGoalsTarget == null) {
                            weeklyGoalsTarget = new Sportcommon.GoalData();
                        }
                        input.readMessage(weeklyGoalsTarget);
                        break;
                    }
                    case 82: {
                        if (dailyGoalsState == null) {
                            dailyGoalsState = new Sportcommon.GoalData();
                        }
                        input.readMessage(dailyGoalsState);
                        break;
                    }
                    case 90: {
                        if (weeklyGoalsState == null) {
                            weeklyGoalsState = new Sportcommon.GoalData();
                        }
                        input.readMessage(weeklyGoalsState);
                        break;
                    }
                    // 8002 is 1000*8+2. getRepeatedFieldArrayLength counts this tag together with
                    // the run of identical tags that immediately follows it, then rewinds the
                    // input.
                    case 8002: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8002);
                        // New elements are appended after any already present. For example, 2
                        // existing entries and a run of 3 tags give an array of 5. Indices 0 and 1
                        // are copied, and indices 2, 3 and 4 are read.
                        int i = activityTrackingBuckets == null ? 0 : activityTrackingBuckets.length;
                        Httptypes.HttpTypes.Endpoint[] newArray
                                = new Httptypes.HttpTypes.Endpoint[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(activityTrackingBuckets, 0, newArray, 0, i);
                        }
                        // Each readTag here consumes the next identical tag that was counted
                        // above. The final element is read outside the loop without a readTag, so
                        // the outer loop's readTag sees whatever field comes next.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Httptypes.HttpTypes.Endpoint();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new Httptypes.HttpTypes.Endpoint();
                        // If arrayLength were 1, the loop would not run and only this read would
                        // happen.
                        input.readMessage(newArray[i]);
                        activityTrackingBuckets = newArray;
                        break;
                    }
                    // 8010 is 1001*8+2. It uses the same counting, appending and final-element
                    // handling as field 1000.
                    case 8010: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8010);
                        int i = activityFiles == null ? 0 : activityFiles.length;
                        Httptypes.HttpTypes.Endpoint[] newArray
                                = new Httptypes.HttpTypes.Endpoint[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(activityFiles, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Httptypes.HttpTypes.Endpoint();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new Httptypes.HttpTypes.Endpoint();
                        input.readMessage(newArray[i]);
                        activityFiles = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * The bytes are parsed into a fresh instance. Malformed input raises
         * InvalidProtocolBufferNanoException instead of returning a partial message.
         */
        public static ActivityTrackingV1 parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ActivityTrackingV1(), data);
        }

        /**
         * Reading stops at the end of the input or at an end-group tag, so a caller that needs all
         * the input consumed must check that itself.
         */
        public static ActivityTrackingV1 parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new ActivityTrackingV1().mergeFrom(input);
        }
    }
}
