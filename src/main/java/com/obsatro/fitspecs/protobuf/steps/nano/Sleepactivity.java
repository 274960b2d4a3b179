/*
 * Defines protobuf nano messages for a sleep record made of a start time, a watch offset, a
 * duration and a list of timed segments, each segment tagged with a sleep depth.
 * SleepActivity.mergeFrom reads scalar fields directly and hands each embedded field-4 message to
 * SleepActivitySegment.mergeFrom through input.readMessage. writeTo and computeSerializedSize in
 * each class apply the same presence tests and encodings, so a computed size matches the bytes
 * written. Each class shares its own zero-length array, created once under
 * InternalNano.LAZY_INIT_LOCK.
 */
package com.obsatro.fitspecs.protobuf.steps.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Sleepactivity {

    /**
     * These are the only values SleepActivitySegment.mergeFrom stores into sleepDepth.
     */
    public static final int Restless = 0;
    public static final int Asleep = 1;

    public static final class SleepActivitySegment extends ExtendableMessageNano<SleepActivitySegment> {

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

        /**
         * Both second counts are read as unsigned 32-bit varints into a Java int, so a wire value
         * above Integer.MAX_VALUE shows up negative; each has-flag records that parsing set the
         * field.
         */
        public int sleepActivityTimeOffsetSeconds;
        public boolean hasSleepActivityTimeOffsetSeconds;
        public int segmentDurationSeconds;
        public boolean hasSegmentDurationSeconds;
        public int sleepDepth;
        public boolean hasSleepDepth;

        public SleepActivitySegment() {
            clear();
        }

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
            // Each field is written when its flag is set or its value is nonzero, so a zero that
            // was explicitly parsed is written again. Fields 1 and 2 use uint32 encoding and field
            // 3 uses int32.
            if (this.hasSleepActivityTimeOffsetSeconds || this.sleepActivityTimeOffsetSeconds != 0) {
                output.writeUInt32(1, this.sleepActivityTimeOffsetSeconds);
            }
            if (this.hasSegmentDurationSeconds || this.segmentDurationSeconds != 0) {
                output.writeUInt32(2, this.segmentDurationSeconds);
            }
            if (this.sleepDepth != 0 || this.hasSleepDepth) {
                output.writeInt32(3, this.sleepDepth);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Mirrors the writeTo conditions and encodings exactly.
            if (this.hasSleepActivityTimeOffsetSeconds || this.sleepActivityTimeOffsetSeconds != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(1, this.sleepActivityTimeOffsetSeconds);
            }
            if (this.hasSegmentDurationSeconds || this.segmentDurationSeconds != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(2, this.segmentDurationSeconds);
            }
            if (this.sleepDepth != 0 || this.hasSleepDepth) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(3, this.sleepDepth);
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
                        // Unknown fields are kept for re-serialization; a false return means an
                        // end-group tag, which ends this message.
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tags are field number shifted left by three, with wire type 0 for varints:
                    // 8, 16 and 24 are fields 1, 2 and 3.
                    case 8: {
                        this.sleepActivityTimeOffsetSeconds = input.readUInt32();
                        this.hasSleepActivityTimeOffsetSeconds = true;
                        break;
                    }
                    case 16: {
                        this.segmentDurationSeconds = input.readUInt32();
                        this.hasSegmentDurationSeconds = true;
                        break;
                    }
                    case 24: {
                        int value = input.readInt32();
                        // A depth other than Restless or Asleep is consumed but dropped, leaving
                        // the earlier sleepDepth and hasSleepDepth unchanged.
                        switch (value) {
                            case Sleepactivity.Restless:
                            case Sleepactivity.Asleep:
                                this.sleepDepth = value;
                                this.hasSleepDepth = true;
                        }
                        break;
                    }
                }
            }
        }

        public static SleepActivitySegment parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SleepActivitySegment(), data);
        }

        public static SleepActivitySegment parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SleepActivitySegment().mergeFrom(input);
        }
    }

    public static final class SleepActivity extends ExtendableMessageNano<SleepActivity> {

        private static volatile SleepActivity[] _emptyArray;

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

        /**
         * utcStartTimeSeconds and activityDurationSeconds travel as uint32, while
         * watchOffsetSeconds travels as zigzag sint32 so negative offsets stay short.
         */
        public int utcStartTimeSeconds;
        public boolean hasUtcStartTimeSeconds;
        public int watchOffsetSeconds;
        public boolean hasWatchOffsetSeconds;
        public int activityDurationSeconds;
        public boolean hasActivityDurationSeconds;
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
            // Starts from the shared empty array, which is never written into; mergeFrom always
            // allocates a new array when it appends segments.
            sleepSegments = SleepActivitySegment.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.hasUtcStartTimeSeconds || this.utcStartTimeSeconds != 0) {
                output.writeUInt32(1, this.utcStartTimeSeconds);
            }
            if (this.hasWatchOffsetSeconds || this.watchOffsetSeconds != 0) {
                // Zigzag encoding maps -3600 to 7199, which takes two varint bytes instead of the
                // ten a negative int32 takes.
                output.writeSInt32(2, this.watchOffsetSeconds);
            }
            if (this.hasActivityDurationSeconds || this.activityDurationSeconds != 0) {
                output.writeUInt32(3, this.activityDurationSeconds);
            }
            // Null slots are skipped; each remaining segment is written as a length-delimited
            // field 4.
            if (this.sleepSegments != null && this.sleepSegments.length > 0) {
                for (int i = 0; i < this.sleepSegments.length; i++) {
                    SleepActivitySegment element = this.sleepSegments[i];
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
            if (this.hasUtcStartTimeSeconds || this.utcStartTimeSeconds != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(1, this.utcStartTimeSeconds);
            }
            if (this.hasWatchOffsetSeconds || this.watchOffsetSeconds != 0) {
                size += CodedOutputByteBufferNano
                        .computeSInt32Size(2, this.watchOffsetSeconds);
            }
            if (this.hasActivityDurationSeconds || this.activityDurationSeconds != 0) {
                size += CodedOutputByteBufferNano
                        .computeUInt32Size(3, this.activityDurationSeconds);
            }
            // Skips null slots the same way writeTo does, so the size stays consistent with the
            // output.
            if (this.sleepSegments != null && this.sleepSegments.length > 0) {
                for (int i = 0; i < this.sleepSegments.length; i++) {
                    SleepActivitySegment element = this.sleepSegments[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(4, element);
                    }
                }
            }
            return size;
        }

        @Override
        public SleepActivity mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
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
                        this.utcStartTimeSeconds = input.readUInt32();
                        this.hasUtcStartTimeSeconds = true;
                        break;
                    }
                    case 16: {
                        // Reverses the zigzag encoding used by writeSInt32.
                        this.watchOffsetSeconds = input.readSInt32();
                        this.hasWatchOffsetSeconds = true;
                        break;
                    }
                    case 24: {
                        this.activityDurationSeconds = input.readUInt32();
                        this.hasActivityDurationSeconds = true;
                        break;
                    }
                    // Tag 34 is field 4 with wire type 2. getRepeatedFieldArrayLength counts the
                    // consecutive tag-34 entries starting at the current one and rewinds, so
                    // arrayLength is at least 1. New segments are appended after any already held.
                    case 34: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int i = this.sleepSegments == null ? 0 : this.sleepSegments.length;
                        SleepActivitySegment[] newArray = new SleepActivitySegment[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.sleepSegments, 0, newArray, 0, i);
                        }
                        // Every element except the last is followed by a readTag call that
                        // consumes the next tag-34 in the run. The last element leaves its
                        // following tag for the outer loop. For example, with 2 existing segments
                        // and a run of 3, the array has 5 slots; slots 2 and 3 read a message and
                        // then a tag, and slot 4 reads only its message.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SleepActivitySegment();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new SleepActivitySegment();
                        input.readMessage(newArray[i]);
                        this.sleepSegments = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * MessageNano.mergeFrom reports malformed bytes as InvalidProtocolBufferNanoException.
         */
        public static SleepActivity parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SleepActivity(), data);
        }

        public static SleepActivity parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new SleepActivity().mergeFrom(input);
        }
    }

}
