/*
 * Defines the shared constants and four protocol-buffer nano messages that carry heart-rate
 * samples, workout state or motion changes, and a file version number. HeartRate holds repeated
 * unsigned ints, each heart-rate entry packing BPM, type, source, sample status and quality into
 * one int using the mask and shift constants declared first. WorkoutStateOrMotionMessage holds
 * exactly one of a WorkoutStateChange or a MotionStateChange, chosen by a case number. Each
 * message follows the same cycle: clear() resets the fields and the cached size, mergeFrom reads
 * tags until end of input, and writeTo and computeSerializedSize must test the same conditions so
 * the computed size matches the bytes written. Enum-like fields are only accepted on read when
 * they equal one of the constants declared here.
 */
package com.obsatro.fitspecs.protobuf.workout;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Workoutcommon {
    /**
     * Values FileVerInfo accepts for fileVersion; FILE_VERSION is also its default after clear(),
     * so a message holding it without the has-flag writes nothing.
     */
    static final public int FILE_VERSION_UNKNOWN = 0;
    static final public int FILE_VERSION = 1;
    static final public int FILE_VERSION_FAKE_HIGH_NUMBER = 0x7FFF;

    /**
     * Values for the 4-bit type field of a packed heart-rate int; all of them fit within
     * HEART_RATE_MASK_UNSHIFTED_TYPE.
     */
    static final public int HEART_RATE_TYPE_DEFAULT_BPM = 0x0;
    static final public int HEART_RATE_TYPE_EXTERNAL_BPM = 0x1;
    static final public int HEART_RATE_TYPE_INVERSE_RRI_BPM = 0x2;
    static final public int HEART_RATE_TYPE_PPG_CORRECTED_BPM = 0x3;
    static final public int HEART_RATE_TYPE_RRI_CORRECTED_BPM = 0x4;

    /**
     * Widths of each packed field before shifting: 8, 2, 4, 4 and 7 bits. To read a field, shift
     * right by its LSHIFT and then apply one of these masks.
     */
    static final public int HEART_RATE_MASK_UNSHIFTED_BPM = 0xFF; // 8bit
    static final public int HEART_RATE_MASK_UNSHIFTED_SAMPLE_STATUS = 0x3; // 2bits
    static final public int HEART_RATE_MASK_UNSHIFTED_TYPE = 0xF; // 4bits
    static final public int HEART_RATE_MASK_UNSHIFTED_SOURCE = 0xF; // 4bits
    static final public int HEART_RATE_MASK_UNSHIFTED_PERCENTAGE_QUALITY = 0x7F; // 7bits

    /**
     * Bit positions of each field inside the packed int: BPM bits 0-7, type 8-11, source 12-15,
     * sample status 16-17, quality 18-24. Packing BPM 72, type 2, source 3, status 0 and quality
     * 100 gives 72 | 2<<8 | 3<<12 | 100<<18 = 0x1903248; the highest bit used is 24, so packed
     * values stay positive.
     */
    static final public int HEART_RATE_LSHIFT_BPM = 0;
    static final public int HEART_RATE_LSHIFT_SAMPLE_STATUS = 16;
    static final public int HEART_RATE_LSHIFT_TYPE = 8;
    static final public int HEART_RATE_LSHIFT_SOURCE = 12;
    static final public int HEART_RATE_LSHIFT_PERCENTAGE_QUALITY = 18;

    /** Masks at the field's position, to be applied BEFORE right shifting. like: "( heartRateAndTypeAndSampleQuality & HEART_RATE_MASK_SHIFTED_TYPE) >> 8" */
    static final public int HEART_RATE_MASK_SHIFTED_BPM = HEART_RATE_MASK_UNSHIFTED_BPM;
    /**
     * Each shifted mask is the unshifted mask moved to its field's position; for 0x1903248 the
     * quality is (0x1903248 & (0x7F << 18)) >> 18 = 100 and the type is (0x1903248 & 0xF00) >> 8 =
     * 2.
     */
    static final public int HEART_RATE_MASK_SHIFTED_SAMPLE_STATUS = HEART_RATE_MASK_UNSHIFTED_SAMPLE_STATUS << HEART_RATE_LSHIFT_SAMPLE_STATUS;
    static final public int HEART_RATE_MASK_SHIFTED_TYPE = HEART_RATE_MASK_UNSHIFTED_TYPE << HEART_RATE_LSHIFT_TYPE;
    static final public int HEART_RATE_MASK_SHIFTED_SOURCE = HEART_RATE_MASK_UNSHIFTED_SOURCE << HEART_RATE_LSHIFT_SOURCE;
    static final public int HEART_RATE_MASK_SHIFTED_PERCENTAGE_QUALITY = HEART_RATE_MASK_UNSHIFTED_PERCENTAGE_QUALITY << HEART_RATE_LSHIFT_PERCENTAGE_QUALITY;

    /**
     * Two-bit sample status values, 0 to 3, so every combination of valid/invalid and on/off skin
     * fits in HEART_RATE_MASK_UNSHIFTED_SAMPLE_STATUS.
     */
    static final public int HEART_RATE_SAMPLE_STATUS_VALID_ON_SKIN = 0;
    static final public int HEART_RATE_SAMPLE_STATUS_VALID_OFF_SKIN = 1 ;
    static final public int HEART_RATE_SAMPLE_STATUS_INVALID_ON_SKIN = 2;
    static final public int HEART_RATE_SAMPLE_STATUS_INVALID_OFF_SKIN = 3;

    /**
     * Values for the 4-bit source field at bits 12-15.
     */
    static final public int HEART_RATE_SOURCE_DEFAULT = 0x0;
    static final public int HEART_RATE_SOURCE_EXTERNAL = 0x1;
    static final public int HEART_RATE_SOURCE_DIRECT_INTERNAL = 0x2;
    static final public int HEART_RATE_SOURCE_LIFE_Q_DERIVED = 0x3;
    static final public int HEART_RATE_SOURCE_FIRSTBEAT_DERIVED = 0x4;

    /**
     * Message with two repeated unsigned-int fields: field 3 for packed heart-rate ints and field
     * 5 for r2RMs. Reading appends to whatever the arrays already hold, and both the unpacked and
     * the packed wire forms are accepted, while writeTo always emits one tag per element.
     */
    final static public class HeartRate extends ExtendableMessageNano<HeartRate> {

        // repeated bit-fields:
        // each int: 8-bit BPM + 4-bit type + 4-bit source + 2-bit sample status + 7-bit quality percentage
        public int[] heartRatePercentageQualityAndTypeAndValue;
        /**
         * Values of field 5, written and read with the same unsigned-varint encoding as field 3;
         * no bit layout is applied to them here.
         */
        public int[] r2RMs;

        /**
         * volatile so that a thread seeing a non-null reference also sees the fully built array in
         * the double-checked initialization below.
         */
        private static volatile HeartRate[] _emptyArray;
        /**
         * Returns one shared zero-length array, created once under the library-wide lazy-init
         * lock; the second null check inside the lock stops two threads that both saw null from
         * each creating an array.
         */
        public static HeartRate[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HeartRate[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Calling clear() here gives a new message the same state as a reset one: empty arrays
         * rather than null.
         */
        public HeartRate() {
            clear();
        }

        /**
         * Resets both arrays to the library's shared empty int array, drops stored unknown fields
         * and marks the cached size as not computed (-1), then returns this so calls can be
         * chained.
         */
        public HeartRate clear() {
            heartRatePercentageQualityAndTypeAndValue = WireFormatNano.EMPTY_INT_ARRAY;
            r2RMs = WireFormatNano.EMPTY_INT_ARRAY;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Writes each element as its own tag plus varint, field 3 before field 5, then hands
         * unknown fields to the superclass so they are written back unchanged.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Null and empty arrays both write nothing, so after a round trip an array that was
            // null comes back empty.
            if (this.heartRatePercentageQualityAndTypeAndValue != null && this.heartRatePercentageQualityAndTypeAndValue.length > 0) {
                for (int i = 0; i < this.heartRatePercentageQualityAndTypeAndValue.length; i++) {
                    output.writeUInt32(3, this.heartRatePercentageQualityAndTypeAndValue[i]);
                }
            }

            if (this.r2RMs != null && this.r2RMs.length > 0) {
                for (int i = 0; i < this.r2RMs.length; i++) {
                    output.writeUInt32(5, this.r2RMs[i]);
                }
            }

            super.writeTo(output);
        }

        /**
         * Must match writeTo exactly: for each element, the varint size of the value plus one tag
         * byte. For field 3 holding [72, 200, 0x1903248] the values take 1, 2 and 4 bytes, and the
         * three tags add 3, for 10 bytes.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // dataSize is reset to zero before each field so the two loops do not add into each
            // other.
            int dataSize = 0;

            if (this.heartRatePercentageQualityAndTypeAndValue != null && this.heartRatePercentageQualityAndTypeAndValue.length > 0) {
                dataSize = 0;
                for (int i = 0; i < this.heartRatePercentageQualityAndTypeAndValue.length; i++) {
                    int element = this.heartRatePercentageQualityAndTypeAndValue[i];
                    dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(element);
                }
                size += dataSize;

                // Each element has its own tag, and tags for field numbers below 16 fit in a
                // single varint byte, hence 1 byte per element.
                size += 1 * this.heartRatePercentageQualityAndTypeAndValue.length;
            }

            if (this.r2RMs != null && this.r2RMs.length > 0) {
                dataSize = 0;
                for (int i = 0; i <  this.r2RMs.length; i++) {
                    int element = this.r2RMs[i];
                    dataSize += CodedOutputByteBufferNano.computeUInt32SizeNoTag(element);
                }
                size += dataSize;

                size += 1 * this.r2RMs.length;
            }

            return size;
        }

        /**
         * Reads tags until the input ends, appending decoded values to the existing arrays, so
         * calling it again on a filled message adds elements instead of replacing them. A tag is
         * the field number shifted left by three, ORed with the wire type: 24 and 40 are fields 3
         * and 5 as single varints, 26 and 42 the same fields packed as a length-delimited block.
         */
        @Override
        public HeartRate mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 once no bytes remain, which ends parsing normally.
                    case 0:
                        // Nothing that needs to be done with trailing data anyway...
                        return this;

                    // Unpacked field 3: a run of consecutive identical tags is read into one new
                    // array instead of growing the array once per element.
                    case 24: // ints
                    {
                        // The library counts how many times this tag repeats back-to-back from the
                        // current position without consuming them; this run length sizes the
                        // array.
                        int repeatedFieldLength = WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                        // The new array is old length plus run length; old values are copied to
                        // the front so the run is appended after them.
                        int[] repeatedNewPacked = new int[(null == this.heartRatePercentageQualityAndTypeAndValue ? 0 : this.heartRatePercentageQualityAndTypeAndValue.length) + repeatedFieldLength];
                        int i = 0;
                        if (null != this.heartRatePercentageQualityAndTypeAndValue) {
                            System.arraycopy(this.heartRatePercentageQualityAndTypeAndValue, 0, repeatedNewPacked, 0, this.heartRatePercentageQualityAndTypeAndValue.length);
                            i = this.heartRatePercentageQualityAndTypeAndValue.length;
                        }
                        // Every element but the last is followed by another copy of the same tag,
                        // which is consumed here; the last element has no following tag to skip,
                        // so it is read after the loop.
                        for (; i < repeatedNewPacked.length - 1; i++) {
                            repeatedNewPacked[i] = input.readUInt32();
                            input.readTag(); //repeating tags
                        }
                        repeatedNewPacked[i] = input.readUInt32();

                        this.heartRatePercentageQualityAndTypeAndValue = repeatedNewPacked;
                        break;
                    }

                    // Packed field 3: one length prefix followed by back-to-back varints with no
                    // tags between them.
                    case 26: // ints packed
                    {
                        // The byte length is turned into a temporary limit so that counting and
                        // reading stop at the end of this block, not at the end of the input.
                        int packedLength = input.readRawVarint32();
                        int packedEnd = input.pushLimit(packedLength);
                        int packedRepeated = 0;
                        int positionBeforehand = input.getPosition();
                        // First pass only counts the varints, since their byte widths vary and the
                        // element count cannot be taken from the byte length.
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt32();
                            packedRepeated++;
                        }

                        // Rewinds to the start of the block so the second pass can read the same
                        // values into the array of now-known size.
                        input.rewindToPosition(positionBeforehand);
                        int[] repeatedNewPacked = new int[(null == this.heartRatePercentageQualityAndTypeAndValue ? 0 : this.heartRatePercentageQualityAndTypeAndValue.length) + packedRepeated];
                        int i = 0;
                        if (null != this.heartRatePercentageQualityAndTypeAndValue) {
                            System.arraycopy(this.heartRatePercentageQualityAndTypeAndValue, 0, repeatedNewPacked, 0, this.heartRatePercentageQualityAndTypeAndValue.length);
                            i = this.heartRatePercentageQualityAndTypeAndValue.length;
                        }

                        for (; i < repeatedNewPacked.length; i++) {
                            repeatedNewPacked[i] = input.readUInt32();
                        }

                        this.heartRatePercentageQualityAndTypeAndValue = repeatedNewPacked;
                        // Restores the outer limit so parsing continues with the tags after this
                        // block; the loop above has already consumed the block up to its limit.
                        input.popLimit(packedEnd);
                        break;
                    }

                    // Unpacked field 5, handled the same way as tag 24 but appending to r2RMs.
                    case 40: // ints
                    {
                        int repeatedFieldLength = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
                        int[] repeatedNewPacked = new int[(null == this.r2RMs ? 0 : this.r2RMs.length) + repeatedFieldLength];
                        int i = 0;
                        if (null != this.r2RMs) {
                            System.arraycopy(this.r2RMs, 0, repeatedNewPacked, 0, this.r2RMs.length);
                            i = this.r2RMs.length;
                        }
                        for (; i < repeatedNewPacked.length - 1; i++) {
                            repeatedNewPacked[i] = input.readUInt32();
                            input.readTag(); //repeating tags
                        }
                        repeatedNewPacked[i] = input.readUInt32();

                        this.r2RMs = repeatedNewPacked;
                        break;
                    }

                    // Packed field 5, handled the same way as tag 26 but appending to r2RMs.
                    case 42: // ints packed
                    {
                        int packedLength = input.readRawVarint32();
                        int packedEnd = input.pushLimit(packedLength);
                        int packedRepeated = 0;
                        int positionBeforehand = input.getPosition();
                        while (input.getBytesUntilLimit() > 0) {
                            input.readUInt32();
                            packedRepeated++;
                        }

                        input.rewindToPosition(positionBeforehand);
                        int[] repeatedNewPacked = new int[(null == this.r2RMs ? 0 : this.r2RMs.length) + packedRepeated];
                        int i = 0;
                        if (null != this.r2RMs) {
                            System.arraycopy(this.r2RMs, 0, repeatedNewPacked, 0, this.r2RMs.length);
                            i = this.r2RMs.length;
                        }

                        for (; i < repeatedNewPacked.length; i++) {
                            repeatedNewPacked[i] = input.readUInt32();
                        }

                        this.r2RMs = repeatedNewPacked;
                        input.popLimit(packedEnd);
                        break;
                    }

                    // Any other tag is kept by the superclass in unknownFieldData, which
                    // super.writeTo writes back; when storeUnknownField returns false, parsing
                    // stops and the message read so far is returned.
                    default:
                        if (!storeUnknownField(input, tag)) {

                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh message; malformed data surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static HeartRate parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HeartRate(), data);
        }

        /**
         * Reads from an existing stream until its end or current limit, starting from a freshly
         * cleared message.
         */
        public static HeartRate parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new HeartRate().mergeFrom(input);
        }
    }

    /** Workout states */
    static final public int WORKOUT_STATE_UNKNOWN = 0;
    /**
     * WorkoutStateChange.mergeFrom keeps only these six state values; any other number read from
     * the wire leaves workoutState unchanged.
     */
    static final public int WORKOUT_STATE_NOT_IN_WORKOUT = 1;
    static final public int WORKOUT_STATE_READY = 2;
    static final public int WORKOUT_STATE_ACTIVE = 3;
    static final public int WORKOUT_STATE_PAUSED = 4;
    static final public int WORKOUT_STATE_ENDED = 5;

    /** Workout Types */
    static final public int WORKOUT_TYPE_RUNNING = 0;
    /**
     * Every workout-type constant listed here, including the non-consecutive ones below, is
     * accepted by WorkoutStateChange.mergeFrom; any other value is dropped on read.
     */
    static final public int WORKOUT_TYPE_CYCLING = 1;
    static final public int WORKOUT_TYPE_POOLSWIMMING = 2;
    static final public int WORKOUT_TYPE_GPSSWIMMING = 3;
    static final public int WORKOUT_TYPE_TRIATHLON = 4;
    static final public int WORKOUT_TYPE_TRANSITION = 5;
    static final public int WORKOUT_TYPE_STOPWATCH = 6;
    static final public int WORKOUT_TYPE_TREADMILL = 7;
    static final public int WORKOUT_TYPE_FREESTYLE = 8;
    static final public int WORKOUT_TYPE_GYM = 9;
    static final public int WORKOUT_TYPE_HIKING = 10;
    static final public int WORKOUT_TYPE_VELO = 11;
    static final public int WORKOUT_TYPE_GOLF = 12;
    static final public int WORKOUT_TYPE_UNIVERSAL = 13;
    static final public int WORKOUT_TYPE_TRAIL_RUNNING = 14;
    static final public int WORKOUT_TYPE_SKIING = 15;
    static final public int WORKOUT_TYPE_SNOWBOARDING = 16;
    static final public int WORKOUT_TYPE_FOOTBALL = 17;
    static final public int NOT_USED_WORKOUT_TYPE_GOLF_SCORECARD = 18;
    static final public int WORKOUT_TYPE_NON = 0xFF;
    static final public int WORKOUT_TYPE_DEFAULT = 99;
    static final public int WORKOUT_TYPE_WEB_24_HOUR_TRACKING_ACTIVITIES = 100;
    static final public int WORKOUT_TYPE_WEB_SLEEP = 222;

    /**
     * These two are also in the accepted set of WorkoutStateChange.mergeFrom, alongside the values
     * above.
     */
    static final public int WORKOUT_TYPE_PROTOBUF_NON = 126;
    static final public int WORKOUT_TYPE_PROTOBUF_FAKE_VALUE_FOR_NANOPB = 0x7FFF;

    /** Motion Types */
    static final public int MOTION_TYPE_UNKNOWN = 0;
    /**
     * MotionStateChange.mergeFrom keeps only these six values; others leave motionType unchanged.
     */
    static final public int MOTION_TYPE_STANDSTILL = 1;
    static final public int MOTION_TYPE_WALKING = 2;
    static final public int MOTION_TYPE_RUNNING = 3;
    static final public int MOTION_TYPE_CYCLING = 4;
    static final public int MOTION_TYPE_SWIMMING = 5;

    /**
     * Holds at most one event, either a WorkoutStateChange as field 1 or a MotionStateChange as
     * field 2. workoutEventCase_ records which one: 0 for none, otherwise the field number.
     * Setting or reading one case replaces whatever the other case held.
     */
    final static public class WorkoutStateOrMotionMessage extends ExtendableMessageNano<WorkoutStateOrMotionMessage> {
        static public final int VERSION = 1;

        public WorkoutStateOrMotionMessage() {
            clear();
        }

        /**
         * 0 means no event; 1 and 2 match the field numbers and decide how workoutEvent_ is cast
         * in the getters, writeTo and computeSerializedSize.
         */
        private int workoutEventCase_ = 0;
        /**
         * Holds the event object of whichever case is set; typed as Object because it can be
         * either message class.
         */
        private Object workoutEvent_;
        public int getWorkoutEventCase() {
            return this.workoutEventCase_;
        }

        /**
         * Resets to the no-event state; clear() relies on this, and afterwards writeTo emits no
         * event field.
         */
        public WorkoutStateOrMotionMessage clearWorkoutEvent() {
            this.workoutEventCase_ = 0;
            this.workoutEvent_ = null;
            return this;
        }

        private static volatile WorkoutStateOrMotionMessage[] _emptyArray;
        public static WorkoutStateOrMotionMessage[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WorkoutStateOrMotionMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        static public final int STATE_CHANGE_FIELD_NUMBER = 1;
        public boolean hasStateChange() {
            return this.workoutEventCase_ == 1;
        }

        /**
         * Returns null unless case 1 is set, so a caller must not assume a non-null result just
         * because some event is present.
         */
        public WorkoutStateChange getStateChange() {
            if (this.workoutEventCase_ == 1) {
                return (WorkoutStateChange) this.workoutEvent_;
            }

            return null;
        }

        /**
         * Rejects null so that case 1 always has an object to cast and write; the previous event,
         * of either case, is replaced.
         */
        public WorkoutStateOrMotionMessage setStateChange(WorkoutStateChange value) {
            if (null == value) {
                throw new NullPointerException();
            }
            this.workoutEventCase_ = 1;
            this.workoutEvent_ = value;
            return this;
        }


        static public final int MOTION_CHANGE_FIELD_NUMBER = 2;
        public boolean hasMotionChange() {
            return this.workoutEventCase_ == 2;
        }

        /**
         * Returns null unless case 2 is set.
         */
        public MotionStateChange getMotionChange() {
            if (this.workoutEventCase_ == 2) {
                return (MotionStateChange) this.workoutEvent_;
            }

            return null;
        }

        /**
         * Same rule as setStateChange: null is rejected and any earlier event is replaced by this
         * motion change.
         */
        public WorkoutStateOrMotionMessage setMotionChange(MotionStateChange value) {
            if (null == value) {
                throw new NullPointerException();
            }
            this.workoutEventCase_ = 2;
            this.workoutEvent_ = value;
            return this;
        }


        /**
         * Clears the event, stored unknown fields and the cached size, returning this for
         * chaining.
         */
        public WorkoutStateOrMotionMessage clear() {
            this.clearWorkoutEvent();
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes the nested event as a length-prefixed message under its field number, then
         * unknown fields; with case 0 only unknown fields are written.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Only the message of the currently set case is written:
            if (this.workoutEventCase_ == 1) {
                output.writeMessage(1, (WorkoutStateChange) this.workoutEvent_);
            }

            if (this.workoutEventCase_ == 2) {
                output.writeMessage(2, (MotionStateChange) this.workoutEvent_);
            }

            super.writeTo(output);
        }

        /**
         * Adds the tag, length prefix and body size of the set event to the unknown-field size; it
         * must test the same case as writeTo so the length written matches the bytes that follow.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            // Only the message of the currently set case is counted.
            if (this.workoutEventCase_ == 1) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, (WorkoutStateChange) this.workoutEvent_);
            }

            if (this.workoutEventCase_ == 2) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(2, (MotionStateChange) this.workoutEvent_);
            }

            return size;
        }

        /**
         * Reads tags until end of input. Because the two event tags share one slot, a later event
         * of the other kind discards the earlier one, while a repeat of the same kind merges into
         * it.
         */
        @Override
        public WorkoutStateOrMotionMessage mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        // Nothing that needs to be done with trailing data anyway...
                        return this;

                    // Tag 10 is field 1, length-delimited: a WorkoutStateChange.
                    case 10: // message
                    {
                        // If this case is already set, merge into the existing message instead of assigning a new one.
                        if (this.workoutEventCase_ != 1) {
                            // A new object is created only when case 1 is not already set, which
                            // also throws away any MotionStateChange held from case 2.
                            this.workoutEvent_ = new WorkoutStateChange();
                        }

                        WorkoutStateChange workoutEvent = (WorkoutStateChange) this.workoutEvent_;
                        // Reads the length prefix and then the nested message's fields into the
                        // object, merging with values from any earlier occurrence.
                        input.readMessage(workoutEvent);

                        this.workoutEventCase_ = 1;
                        break;
                    }

                    // Tag 18 is field 2, length-delimited: a MotionStateChange, handled the same
                    // way as tag 10 with the cases swapped.
                    case 18: // message
                    {
                        // If this case is already set, merge into the existing message instead of assigning a new one.
                        if (this.workoutEventCase_ != 2) {
                            this.workoutEvent_ = new MotionStateChange();
                        }

                        MotionStateChange motionEvent = (MotionStateChange) this.workoutEvent_;
                        input.readMessage(motionEvent);

                        this.workoutEventCase_ = 2;
                        break;
                    }

                    default:
                        if (!storeUnknownField(input, tag)) {

                            return this;
                        }
                        break;
                }
            }
        }

        public static WorkoutStateOrMotionMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WorkoutStateOrMotionMessage(), data);
        }

        public static WorkoutStateOrMotionMessage parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new WorkoutStateOrMotionMessage().mergeFrom(input);
        }
    }

    /**
     * Message with a single optional int field 1, the motion type, paired with a has-flag so the
     * default 0 can still be written explicitly.
     */
    final static public class MotionStateChange  extends ExtendableMessageNano<MotionStateChange> {
        public MotionStateChange() {
            clear();
        }

        public int motionType;
        /**
         * Set by mergeFrom when a valid value is read; callers setting motionType to 0 must also
         * set this flag for the field to be written.
         */
        public boolean hasMotionType; // marks the field as set even when it holds the default value

        /**
         * Resets to motion type 0 with the flag cleared, so an unchanged message writes no field
         * 1.
         */
        public MotionStateChange clear() {
            this.motionType = 0;
            this.hasMotionType = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        private static volatile MotionStateChange[] _emptyArray;
        public static MotionStateChange[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MotionStateChange[0];
                    }
                }
            }
            return _emptyArray;
        }


        /**
         * Writes field 1 when the value is non-zero or the flag is set; for example motionType 0
         * with the flag false writes nothing and reads back as 0 anyway.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // There is a "has" flag. Write the field if it is set:
            if ((0 != this.motionType) || (this.hasMotionType)) {
                output.writeInt32(1, this.motionType);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            // There is a "has" flag for this optional. meaning it's interpreted here as well.
            if ((0 != this.motionType) || (this.hasMotionType)) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, this.motionType);
            }

            return size;
        }

        /**
         * Reads tags until end of input; field 1 is checked against the motion-type constants
         * before it is stored.
         */
        @Override
        public MotionStateChange mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        // Nothing that needs to be done with trailing data anyway...
                        return this;

                    // Tag 8 is field 1 as a varint. The value is always consumed, but only stored,
                    // with the flag set, when it is one of the six MOTION_TYPE constants.
                    case 8: // int32/enum
                    {
                        int workoutType = input.readInt32();
                        switch (workoutType) {
                            case MOTION_TYPE_UNKNOWN:
                            case MOTION_TYPE_STANDSTILL:
                            case MOTION_TYPE_WALKING:
                            case MOTION_TYPE_RUNNING:
                            case MOTION_TYPE_CYCLING:
                            case MOTION_TYPE_SWIMMING:
                                this.motionType = workoutType;
                                this.hasMotionType = true;
                                break;

                            // An unrecognized value is dropped rather than stored as an unknown
                            // field, so it is lost when the message is written again.
                            default:
                                break;
                        }
                        break;
                    }


                    default:
                        if (!storeUnknownField(input, tag)) {

                            return this;
                        }
                        break;
                }
            }
        }

        public static MotionStateChange parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MotionStateChange(), data);
        }

        public static MotionStateChange parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new MotionStateChange().mergeFrom(input);
        }
    }

    /**
     * Message with two optional int fields, workout type (field 1) and workout state (field 2),
     * each paired with a has-flag so that 0 can be written explicitly. Reading keeps only values
     * that match the constants declared above.
     */
    final static public class WorkoutStateChange  extends ExtendableMessageNano<WorkoutStateChange> {
        public WorkoutStateChange() {
            clear();
        }

        public int workoutType;
        public boolean hasWorkoutType; // marks the field as set even when it holds the default value

        public int workoutState;
        public boolean hasWorkoutState; // marks the field as set even when it holds the default value

        /**
         * Both fields return to 0 with flags cleared; 0 equals WORKOUT_TYPE_RUNNING and
         * WORKOUT_STATE_UNKNOWN, so a cleared message and one holding those values unflagged write
         * the same empty output.
         */
        public WorkoutStateChange clear() {
            this.workoutType = 0;
            this.hasWorkoutType = false;

            this.workoutState = 0;
            this.hasWorkoutState = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        private static volatile WorkoutStateChange[] _emptyArray;
        public static WorkoutStateChange[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new WorkoutStateChange[0];
                    }
                }
            }
            return _emptyArray;
        }


        /**
         * Each field is written when it is non-zero or its flag is set, field 1 before field 2,
         * then unknown fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // There is a "has" flag. Write the field if it is set:
            if ((0 != this.workoutType) || (this.hasWorkoutType)) {
                output.writeInt32(1, this.workoutType);
            }

            if ((0 != this.workoutState) || (this.hasWorkoutState)) {
                output.writeInt32(2, this.workoutState);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            // There is a "has" flag for this optional. meaning it's interpreted here as well.
            if ((0 != this.workoutType) || (this.hasWorkoutType)) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, this.workoutType);
            }

            // There is a "has" flag for this optional. meaning it's interpreted here as well.
            if ((0 != this.workoutState) || (this.hasWorkoutState)) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(2, this.workoutState);
            }

            return size;
        }

        /**
         * Reads tags until end of input; each field is kept only when its value matches one of the
         * declared constants.
         */
        @Override
        public WorkoutStateChange mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        // Nothing that needs to be done with trailing data anyway...
                        return this;

                    // Tag 8 is field 1 as a varint. Every WORKOUT_TYPE constant, including 99,
                    // 100, 126, 222, 0xFF and 0x7FFF, is accepted and stored with the flag set;
                    // other values are read and discarded.
                    case 8: // int32/enum
                    {
                        int workoutType = input.readInt32();
                        switch (workoutType) {
                            case WORKOUT_TYPE_RUNNING:
                            case WORKOUT_TYPE_CYCLING:
                            case WORKOUT_TYPE_POOLSWIMMING:
                            case WORKOUT_TYPE_GPSSWIMMING:
                            case WORKOUT_TYPE_TRIATHLON:
                            case WORKOUT_TYPE_TRANSITION:
                            case WORKOUT_TYPE_STOPWATCH:
                            case WORKOUT_TYPE_TREADMILL:
                            case WORKOUT_TYPE_FREESTYLE:
                            case WORKOUT_TYPE_GYM:
                            case WORKOUT_TYPE_HIKING:
                            case WORKOUT_TYPE_VELO:
                            case WORKOUT_TYPE_GOLF:
                            case WORKOUT_TYPE_UNIVERSAL:
                            case WORKOUT_TYPE_TRAIL_RUNNING:
                            case WORKOUT_TYPE_SKIING:
                            case WORKOUT_TYPE_SNOWBOARDING:
                            case WORKOUT_TYPE_FOOTBALL:
                            case NOT_USED_WORKOUT_TYPE_GOLF_SCORECARD:
                            case WORKOUT_TYPE_NON:
                            case WORKOUT_TYPE_PROTOBUF_NON:
                            case WORKOUT_TYPE_DEFAULT:
                            case WORKOUT_TYPE_WEB_24_HOUR_TRACKING_ACTIVITIES:
                            case WORKOUT_TYPE_WEB_SLEEP:
                            case WORKOUT_TYPE_PROTOBUF_FAKE_VALUE_FOR_NANOPB:
                                this.workoutType = workoutType;
                                this.hasWorkoutType = true;
                                break;

                            // An unlisted type number leaves workoutType and its flag as they
                            // were, and the value is not kept as an unknown field.
                            default:
                                break;
                        }
                        break;
                    }

                    // Tag 16 is field 2 as a varint. Only the six WORKOUT_STATE values 0 to 5 are
                    // stored; for example 6 is read and dropped, leaving workoutState unchanged.
                    case 16: // int32/enum
                    {
                        int workoutState = input.readInt32();
                        switch (workoutState) {
                            case WORKOUT_STATE_UNKNOWN:
                            case WORKOUT_STATE_NOT_IN_WORKOUT:
                            case WORKOUT_STATE_READY:
                            case WORKOUT_STATE_ACTIVE:
                            case WORKOUT_STATE_PAUSED:
                            case WORKOUT_STATE_ENDED:
                                this.workoutState = workoutState;
                                this.hasWorkoutState = true;
                                break;

                            default:
                                break;
                        }
                        break;
                    }
                    default:
                        if (!storeUnknownField(input, tag)) {

                            return this;
                        }
                        break;
                }
            }
        }

        public static WorkoutStateChange parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new WorkoutStateChange(), data);
        }

        public static WorkoutStateChange parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new WorkoutStateChange().mergeFrom(input);
        }
    }

    /**
     * Message with one optional int field 1, the file version, whose default is FILE_VERSION
     * rather than 0; the has-flag lets that default still be written explicitly.
     */
    final static public class FileVerInfo  extends ExtendableMessageNano<FileVerInfo> {
        public FileVerInfo() {
            clear();
        }

        public int fileVersion;
        public boolean hasFileVersion; // marks the field as set even when it holds the default value

        /**
         * Sets fileVersion to FILE_VERSION with the flag cleared, so a message parsed from empty
         * input reports FILE_VERSION.
         */
        public FileVerInfo clear() {
            this.fileVersion = FILE_VERSION;
            this.hasFileVersion = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        private static volatile FileVerInfo[] _emptyArray;
        public static FileVerInfo[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FileVerInfo[0];
                    }
                }
            }
            return _emptyArray;
        }


        /**
         * Written only when the value differs from FILE_VERSION or the flag is set: version 1
         * unflagged writes nothing, while version 0 is always written.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // There is a "has" flag. Write the field if it is set:
            if ((FILE_VERSION != this.fileVersion) || (this.hasFileVersion)) {
                output.writeInt32(1, this.fileVersion);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            // There is a "has" flag for this optional. meaning it's interpreted here as well.
            if ((FILE_VERSION != this.fileVersion) || (this.hasFileVersion)) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(1, this.fileVersion);
            }
            return size;
        }

        @Override
        public FileVerInfo mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        // Nothing that needs to be done with trailing data anyway...
                        return this;

                    // Tag 8 is field 1 as a varint. Only FILE_VERSION_UNKNOWN, FILE_VERSION and
                    // FILE_VERSION_FAKE_HIGH_NUMBER are stored, and storing one sets the flag, so
                    // a read version is written back even when it equals the default.
                    case 8: // int32/enum
                    {
                        int fileVersion = input.readInt32();
                        switch (fileVersion) {
                            case FILE_VERSION_UNKNOWN:
                            case FILE_VERSION:
                            case FILE_VERSION_FAKE_HIGH_NUMBER:
                                this.fileVersion = fileVersion;
                                this.hasFileVersion = true;
                                break;

                            // Any other version number is consumed and dropped, leaving the
                            // previous value, which is FILE_VERSION after clear().
                            default:
                                // unrecognized. ignore...
                                break;
                        }
                        break;
                    }

                    default:
                        if (!storeUnknownField(input, tag)) {

                            return this;
                        }
                        break;
                }
            }
        }

        public static FileVerInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new FileVerInfo(), data);
        }

        public static FileVerInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new FileVerInfo().mergeFrom(input);
        }
    }
}
