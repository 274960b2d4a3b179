/*
 * Defines protobuf-nano messages for a sleep activity: a SleepActivity with a start time, a sint32
 * offset, a duration and a repeated list of SleepActivitySegment messages, each with an offset, a
 * duration and a sleep-depth enum. Each class resets itself in clear(), reads fields by wire tag
 * in mergeFrom(), and writes them in writeTo() under the same conditions computeSerializedSize()
 * uses to total their size. Scalar fields pair a value with a has-flag so an explicitly parsed
 * zero is still written back. Parsing a SleepActivity creates one SleepActivitySegment per field-4
 * record and appends it to the segment array.
 */
package com.obsatro.fitspecs.protobuf.steps;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Sleepactivity {

    /**
     * Sleep depth values
     */
    public static final int Restless  = 0;
    public static final int Asleep  = 1;

    /**
     * Nested messages are stored as SleepActivitySegment objects and encoded as length-delimited
     * field 4 records.
     */
    final public static class SleepActivity extends
            ExtendableMessageNano<SleepActivity> {

        private static volatile SleepActivity[] _emptyArray;

        /**
         * Double-checked locking on the volatile field creates a single shared zero-length array;
         * clear() assigns this shared instance, so an empty segment list allocates nothing new.
         */
        public static SleepActivity[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SleepActivity[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional uint32 utcStartTimeSeconds = 1;
        public int utcStartTimeSeconds;
        /**
         * uint32 values sit in a Java int, so values of 2^31 and above read back as negative ints
         * while keeping their bit pattern on the wire.
         */
        public boolean hasUtcStartTimeSeconds;
        // optional sint32 watchOffsetSeconds = 2;
        public int watchOffsetSeconds;
        public boolean hasWatchOffsetSeconds;
        // optional uint32 activityDurationSeconds = 3;
        public int activityDurationSeconds;
        public boolean hasActivityDurationSeconds;
        // repeated SleepActivitySegment sleepSegments = 4;
        public SleepActivitySegment[] sleepSegments;

        public SleepActivity() {
            clear();
        }

        public SleepActivity clear() {
            utcStartTimeSeconds = 0;
            hasUtcStartTimeSeconds = false;
            watchOffsetSeconds = 0;
            hasWatchOffsetSeconds = false;
            activityDurationSeconds = 0;
            hasActivityDurationSeconds = false;
            sleepSegments = SleepActivitySegment
                    .emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // A field is written if its has-flag is set or its value is nonzero, so a field left
            // at 0 and never parsed costs no bytes.
            if (hasUtcStartTimeSeconds || utcStartTimeSeconds != 0) {
                output.writeUInt32(1, utcStartTimeSeconds);
            }
            if (hasWatchOffsetSeconds || watchOffsetSeconds != 0) {
                output.writeSInt32(2, watchOffsetSeconds);
            }
            if (hasActivityDurationSeconds || activityDurationSeconds != 0) {
                output.writeUInt32(3, activityDurationSeconds);
            }
            // Each non-null element becomes its own tag-34 record; computeSerializedSize skips
            // nulls the same way, keeping both totals equal.
            if (sleepSegments != null && sleepSegments.length > 0) {
                for (int i = 0; i < sleepSegments.length; i++) {
                    SleepActivitySegment element = sleepSegments[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors the conditions of writeTo term by term; any field added there must be added
            // here too or the computed size will not match the bytes written.
            if (hasUtcStartTimeSeconds || utcStartTimeSeconds != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1,
                        utcStartTimeSeconds);
            }
            if (hasWatchOffsetSeconds || watchOffsetSeconds != 0) {
                size += CodedOutputByteBufferNano
                        .computeSInt32Size(2, watchOffsetSeconds);
            }
            if (hasActivityDurationSeconds || activityDurationSeconds != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3,
                        activityDurationSeconds);
            }
            if (sleepSegments != null && sleepSegments.length > 0) {
                for (int i = 0; i < sleepSegments.length; i++) {
                    SleepActivitySegment element = sleepSegments[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4,
                                element);
                    }
                }
            }
            return size;
        }

        @Override
        public SleepActivity mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unrecognised tags are kept as unknown fields so they survive a later
                        // writeTo; a false return means an end-group tag closed this message.
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // Tag 8 is field 1 as a varint (1 << 3 | 0); tags 16 and 24 follow the
                        // same rule for fields 2 and 3.
                        utcStartTimeSeconds = input.readUInt32();
                        hasUtcStartTimeSeconds = true;
                        break;
                    }
                    case 16: {
                        watchOffsetSeconds = input.readSInt32();
                        hasWatchOffsetSeconds = true;
                        break;
                    }
                    case 24: {
                        activityDurationSeconds = input.readUInt32();
                        hasActivityDurationSeconds = true;
                        break;
                    }
                    case 34: {
                        int arrayLength = WireFormatNano
                                // tag 34 = (field number 4 << 3) + wire type 2
                                .getRepeatedFieldArrayLength(input, 34);
                        // New segments are appended after any already present, so merging twice
                        // accumulates segments instead of replacing them.
                        int i = sleepSegments == null ? 0 :
                                sleepSegments.length;
                        SleepActivitySegment[] newArray =
                                new SleepActivitySegment[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(sleepSegments, 0, newArray, 0, i);
                        }
                        // All but the last new element are read here, each followed by readTag to
                        // consume the next tag 34. Example: 2 existing and arrayLength 3 gives
                        // length 5; indexes 2 and 3 are read in the loop and index 4 after it.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SleepActivitySegment();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element is read without a following readTag so the outer loop
                        // reads whatever tag comes next.
                        newArray[i] = new SleepActivitySegment();
                        input.readMessage(newArray[i]);
                        sleepSegments = newArray;
                        break;
                    }
                }
            }
        }

        public static SleepActivity parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SleepActivity(),
                    data);
        }

        public static SleepActivity parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new SleepActivity().mergeFrom(input);
        }
    }

    /**
     * Holds one segment of a SleepActivity; encoded as a length-delimited message inside field 4
     * of its parent.
     */
    final public static class SleepActivitySegment extends
            ExtendableMessageNano<SleepActivitySegment> {

        private static volatile SleepActivitySegment[] _emptyArray;

        public static SleepActivitySegment[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SleepActivitySegment[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional uint32 sleepActivityTimeOffsetSeconds = 1;
        public int sleepActivityTimeOffsetSeconds;
        public boolean hasSleepActivityTimeOffsetSeconds;
        // optional uint32 segmentDurationSeconds = 2;
        public int segmentDurationSeconds;
        public boolean hasSegmentDurationSeconds;
        // optional enum sleepDepth = 3;
        public int sleepDepth;
        /**
         * Like the other has-flags, set only by mergeFrom; writeTo also emits the field when
         * sleepDepth is nonzero even if the flag is false.
         */
        public boolean hasSleepDepth;

        public SleepActivitySegment() {
            clear();
        }

        /**
         * Resets every field to 0 with its flag cleared; a cachedSize of -1 forces the next size
         * request to recompute.
         */
        public SleepActivitySegment clear() {
            sleepActivityTimeOffsetSeconds = 0;
            hasSleepActivityTimeOffsetSeconds = false;
            segmentDurationSeconds = 0;
            hasSegmentDurationSeconds = false;
            sleepDepth = 0;
            hasSleepDepth = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (hasSleepActivityTimeOffsetSeconds
                    || sleepActivityTimeOffsetSeconds != 0) {
                output.writeUInt32(1, sleepActivityTimeOffsetSeconds);
            }
            if (hasSegmentDurationSeconds || segmentDurationSeconds != 0) {
                output.writeUInt32(2, segmentDurationSeconds);
            }
            // An explicitly parsed Restless (0) is still written because hasSleepDepth is true; a
            // cleared segment writes no field 3.
            if (sleepDepth != 0 || hasSleepDepth) {
                output.writeInt32(3, sleepDepth);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (hasSleepActivityTimeOffsetSeconds
                    || sleepActivityTimeOffsetSeconds != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(1, sleepActivityTimeOffsetSeconds);
            }
            if (hasSegmentDurationSeconds || segmentDurationSeconds != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2,
                        segmentDurationSeconds);
            }
            if (sleepDepth != 0 || hasSleepDepth) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(3, sleepDepth);
            }
            return size;
        }

        @Override
        public SleepActivitySegment mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        sleepActivityTimeOffsetSeconds = input.readUInt32();
                        hasSleepActivityTimeOffsetSeconds = true;
                        break;
                    }
                    case 16: {
                        segmentDurationSeconds = input.readUInt32();
                        hasSegmentDurationSeconds = true;
                        break;
                    }
                    case 24: {
                        // Only 0 and 1 are stored; reading 2 consumes the varint but leaves
                        // sleepDepth and hasSleepDepth unchanged and keeps nothing as an unknown
                        // field.
                        int value = input.readInt32();
                        switch (value) {
                            case Restless:
                            case Asleep: {
                                sleepDepth = value;
                                hasSleepDepth = true;
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException if the bytes are not valid protobuf; the
         * stream overload below reads until end of input or an end-group tag.
         */
        public static SleepActivitySegment parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SleepActivitySegment(),
                    data);
        }

        public static SleepActivitySegment parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new SleepActivitySegment().mergeFrom(input);
        }
    }

}
