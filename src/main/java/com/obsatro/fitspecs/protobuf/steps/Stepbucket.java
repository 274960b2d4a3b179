/*
 * Holds one bucket of step, distance, calorie, workout and sleep figures as a protobuf nano
 * message, together with the integer codes that its three enum fields accept. A Bucket is filled
 * either by setting its public fields directly or by mergeFrom. mergeFrom reads tagged varints
 * from a CodedInputByteBufferNano and records each recognised field with both its value and a
 * has-flag. writeTo and computeSerializedSize walk the same thirteen fields in field-number order
 * under identical conditions, so the size computed up front matches the bytes written. Fields this
 * class does not know are kept through the base class and emitted after the known ones.
 */
package com.obsatro.fitspecs.protobuf.steps;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public interface Stepbucket
{
    /**
     * Codes for the workout_state field; mergeFrom keeps only 0, 1 and 2 for field 11 and drops
     * any other number read there.
     */
    int NOT_IN_WORKOUT = 0;
    int WORKOUT_ACTIVE = 1;
    int WORKOUT_PAUSED = 2;

    /**
     * Codes for the workout_type field; they are not contiguous, jumping from 17 to 99, 100, 126,
     * 222, 255 and 32767, and mergeFrom keeps only these twenty-four values for field 10.
     */
    int WORKOUT_TYPE_RUNNING = 0;
    int WORKOUT_TYPE_CYCLING = 1;
    int WORKOUT_TYPE_POOLSWIMMING = 2;
    int WORKOUT_TYPE_GPSSWIMMING = 3;
    int WORKOUT_TYPE_TRIATHLON = 4;
    int WORKOUT_TYPE_TRANSITION = 5;
    int WORKOUT_TYPE_STOPWATCH = 6;
    int WORKOUT_TYPE_TREADMILL = 7;
    int WORKOUT_TYPE_FREESTYLE = 8;
    int WORKOUT_TYPE_GYM = 9;
    int WORKOUT_TYPE_HIKING = 10;
    int WORKOUT_TYPE_VELO = 11;
    int WORKOUT_TYPE_GOLF = 12;
    int WORKOUT_TYPE_UNIVERSAL = 13;
    int WORKOUT_TYPE_TRAIL_RUNNING = 14;
    int WORKOUT_TYPE_SKIING = 15;
    int WORKOUT_TYPE_SNOWBOARDING = 16;
    int WORKOUT_TYPE_FOOTBALL = 17;
    int WORKOUT_TYPE_DEFAULT = 99;
    int WORKOUT_TYPE_WEB_24_HOUR_TRACKING_ACTIVITIES = 100;
    int WORKOUT_TYPE_PROTOBUF_NON = 126;
    int WORKOUT_TYPE_WEB_SLEEP = 222;
    int WORKOUT_TYPE_NON = 255;
    int WORKOUT_TYPE_PROTOBUF_FAKE_VALUE_FOR_NANOPB = 32767;

    /**
     * Codes for the sleep_flag field; they overlap numerically with the other groups (OFF and
     * NOT_IN_WORKOUT are both 0), so a code's meaning depends only on which field holds it.
     */
    int OFF = 0;
    int AWAKE = 1;
    int INIT = 2;
    int POTENTIALSLEEP = 3;
    int SLEEP = 4;
    int NOTWORN = 5;

    /**
     * Interface members are implicitly static, so this nested class needs no outer instance; it
     * inherits unknown-field storage and extension support from ExtendableMessageNano, which
     * writeTo, computeSerializedSize and mergeFrom each delegate to.
     */
    final class Bucket extends ExtendableMessageNano<Bucket>
    {
        /**
         * Volatile so that a thread seeing a non-null reference also sees the fully constructed
         * array, which the double-checked lock in emptyArray relies on.
         */
        private static volatile Bucket[] _emptyArray;
        /**
         * Returns one shared zero-length array; the second null check inside the lock stops two
         * threads that both saw null from each creating their own.
         */
        public static Bucket[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Bucket[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Calling clear here gives a new Bucket the same state as a cleared one: all values zero,
         * no has-flags, no unknown fields and no computed size.
         */
        public Bucket()
        {
            clear();
        }

        // optional uint32 sequence_number = 1;
        public int sequenceNumber;
        /**
         * Set by mergeFrom whenever field 1 is read, even with value 0, so a parsed explicit zero
         * is written back out; clear resets it to false.
         */
        public boolean hasSequenceNumber;

        // optional uint32 utc_start_time_seconds = 2;
        public int utcStartTimeSeconds;
        public boolean hasUtcStartTimeSeconds;

        // optional int32 watch_offset_seconds = 3;
        public int watchOffsetSeconds;
        /**
         * The only signed non-enum field, read and written as int32, so a negative offset such as
         * -3600 round-trips unchanged.
         */
        public boolean hasWatchOffsetSeconds;

        // optional uint32 duration_seconds = 4;
        public int durationSeconds;
        public boolean hasDurationSeconds;

        // optional uint32 number_of_steps = 5;
        public int numberOfSteps;
        public boolean hasNumberOfSteps;

        // optional uint32 active_time_seconds = 6;
        public int activeTimeSeconds;
        public boolean hasActiveTimeSeconds;

        // optional uint32 distance_metres = 7;
        public int distanceMetres;
        public boolean hasDistanceMetres;

        // optional uint32 calories_all_kcals = 8;
        public int caloriesAllKcals;
        public boolean hasCaloriesAllKcals;

        // optional uint32 calories_bmr_kcals = 9;
        public int caloriesBmrKcals;
        public boolean hasCaloriesBmrKcals;

        // optional enum workout_type = 10;
        public int workoutType;
        /**
         * Set by mergeFrom only when the read value equals one of the WORKOUT_TYPE constants;
         * direct assignment is not checked, and writeTo emits whatever value is held.
         */
        public boolean hasWorkoutType;

        // optional enum workout_state = 11;
        public int workoutState;
        public boolean hasWorkoutState;

        // optional uint32 sleep_time_seconds = 12;
        public int sleepTimeSeconds;
        public boolean hasSleepTimeSeconds;

        // optional enum sleep_flag = 13;
        public int sleepFlag;
        public boolean hasSleepFlag;

        /**
         * Resets every field to its default, drops retained unknown fields and returns this for
         * chaining. Setting cachedSize to -1 makes the next size query recompute rather than reuse
         * a size from before the reset.
         */
        public Bucket clear() {
            sequenceNumber = 0;
            hasSequenceNumber = false;
            utcStartTimeSeconds = 0;
            hasUtcStartTimeSeconds = false;
            watchOffsetSeconds = 0;
            hasWatchOffsetSeconds = false;
            durationSeconds = 0;
            hasDurationSeconds = false;
            numberOfSteps = 0;
            hasNumberOfSteps = false;
            activeTimeSeconds = 0;
            hasActiveTimeSeconds = false;
            distanceMetres = 0;
            hasDistanceMetres = false;
            caloriesAllKcals = 0;
            hasCaloriesAllKcals = false;
            caloriesBmrKcals = 0;
            hasCaloriesBmrKcals = false;
            workoutType = 0;
            hasWorkoutType = false;
            workoutState = 0;
            hasWorkoutState = false;
            sleepTimeSeconds = 0;
            hasSleepTimeSeconds = false;
            sleepFlag = 0;
            hasSleepFlag = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * A field is written when its has-flag is set or its value is non-zero. A zero left with a
         * false flag is therefore omitted, while a non-zero value set without touching the flag
         * still goes out. Fields go out in ascending number order, and super.writeTo then appends
         * the retained unknown fields.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (hasSequenceNumber || sequenceNumber != 0) {
                // uint32 values live in a Java int; writeUInt32 treats the bits as unsigned, so a
                // value above 2147483647 looks negative in Java yet encodes in at most five varint
                // bytes.
                output.writeUInt32(1, sequenceNumber);
            }
            if (hasUtcStartTimeSeconds || utcStartTimeSeconds != 0) {
                output.writeUInt32(2, utcStartTimeSeconds);
            }
            if (hasWatchOffsetSeconds || watchOffsetSeconds != 0) {
                // Because this is int32 rather than uint32, a negative offset is sign-extended to
                // 64 bits before varint encoding and takes ten bytes on the wire instead of five.
                output.writeInt32(3, watchOffsetSeconds);
            }
            if (hasDurationSeconds || durationSeconds != 0) {
                output.writeUInt32(4, durationSeconds);
            }
            if (hasNumberOfSteps || numberOfSteps != 0) {
                output.writeUInt32(5, numberOfSteps);
            }
            if (hasActiveTimeSeconds || activeTimeSeconds != 0) {
                output.writeUInt32(6, activeTimeSeconds);
            }
            if (hasDistanceMetres || distanceMetres != 0) {
                output.writeUInt32(7, distanceMetres);
            }
            if (hasCaloriesAllKcals || caloriesAllKcals != 0) {
                output.writeUInt32(8, caloriesAllKcals);
            }
            if (hasCaloriesBmrKcals || caloriesBmrKcals != 0) {
                output.writeUInt32(9, caloriesBmrKcals);
            }
            // The enum fields use the same emit rule with the operands swapped; they are written
            // as int32, so a value stored by direct assignment is encoded as is, even if it
            // matches no constant.
            if ((workoutType != 0) || hasWorkoutType) {
                output.writeInt32(10, workoutType);
            }
            if ((workoutState != 0) || hasWorkoutState) {
                output.writeInt32(11, workoutState);
            }
            if (hasSleepTimeSeconds || sleepTimeSeconds != 0) {
                output.writeUInt32(12, sleepTimeSeconds);
            }
            if ((sleepFlag != 0) || hasSleepFlag) {
                output.writeInt32(13, sleepFlag);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base size, which covers retained unknown fields.
            int size = super.computeSerializedSize();
            // Each branch must keep exactly the condition and encoding of its writeTo counterpart,
            // or the computed size would disagree with the bytes written. Example: sequenceNumber
            // 300 costs one tag byte plus a two-byte varint, 3 bytes in all.
            if (hasSequenceNumber || sequenceNumber != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(1, sequenceNumber);
            }
            if (hasUtcStartTimeSeconds || utcStartTimeSeconds != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(2, utcStartTimeSeconds);
            }
            if (hasWatchOffsetSeconds || watchOffsetSeconds != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, watchOffsetSeconds);
            }
            if (hasDurationSeconds || durationSeconds != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, durationSeconds);
            }
            if (hasNumberOfSteps || numberOfSteps != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(5, numberOfSteps);
            }
            if (hasActiveTimeSeconds || activeTimeSeconds != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, activeTimeSeconds);
            }
            if (hasDistanceMetres || distanceMetres != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, distanceMetres);
            }
            if (hasCaloriesAllKcals || caloriesAllKcals != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, caloriesAllKcals);
            }
            if (hasCaloriesBmrKcals || caloriesBmrKcals != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(9, caloriesBmrKcals);
            }
            if ((workoutType != 0) || hasWorkoutType) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, workoutType);
            }
            if ((workoutState != 0) || hasWorkoutState) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, workoutState);
            }
            if (hasSleepTimeSeconds || sleepTimeSeconds != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(12, sleepTimeSeconds);
            }
            if ((sleepFlag != 0) || hasSleepFlag) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, sleepFlag);
            }
            return size;
        }

        @Override
        public Bucket mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Each tag is the field number shifted left three bits, ORed with the wire type.
                // Every known field here is a varint (type 0), so field 10 arrives as 10<<3 = 80.
                // A tag of 0 means the input has ended.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Any other tag, including a known field number sent with a different wire
                    // type, goes to storeUnknownField, which keeps it for re-serialization; a
                    // false return, for an end-group tag, stops parsing here.
                    default: {
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        // mergeFrom never calls clear, so merging into a used Bucket overwrites
                        // only the fields present in the input, and a repeated tag keeps the last
                        // value read.
                        sequenceNumber = input.readUInt32();
                        hasSequenceNumber = true;
                        break;
                    }
                    case 16: {
                        utcStartTimeSeconds = input.readUInt32();
                        hasUtcStartTimeSeconds = true;
                        break;
                    }
                    case 24: {
                        watchOffsetSeconds = input.readInt32();
                        hasWatchOffsetSeconds = true;
                        break;
                    }
                    case 32: {
                        durationSeconds = input.readUInt32();
                        hasDurationSeconds = true;
                        break;
                    }
                    case 40: {
                        numberOfSteps = input.readUInt32();
                        hasNumberOfSteps = true;
                        break;
                    }
                    case 48: {
                        activeTimeSeconds = input.readUInt32();
                        hasActiveTimeSeconds = true;
                        break;
                    }
                    case 56: {
                        distanceMetres = input.readUInt32();
                        hasDistanceMetres = true;
                        break;
                    }
                    case 64: {
                        caloriesAllKcals = input.readUInt32();
                        hasCaloriesAllKcals = true;
                        break;
                    }
                    case 72: {
                        caloriesBmrKcals = input.readUInt32();
                        hasCaloriesBmrKcals = true;
                        break;
                    }
                    case 80: {
                        // The value is read before it is checked; an unrecognised workout type is
                        // consumed and discarded, leaving workoutType and its flag as they were,
                        // and it is not kept as an unknown field.
                        int value = input.readInt32();
                        switch (value) {
                            case Stepbucket.WORKOUT_TYPE_RUNNING:
                            case Stepbucket.WORKOUT_TYPE_CYCLING:
                            case Stepbucket.WORKOUT_TYPE_POOLSWIMMING:
                            case Stepbucket.WORKOUT_TYPE_GPSSWIMMING:
                            case Stepbucket.WORKOUT_TYPE_TRIATHLON:
                            case Stepbucket.WORKOUT_TYPE_TRANSITION:
                            case Stepbucket.WORKOUT_TYPE_STOPWATCH:
                            case Stepbucket.WORKOUT_TYPE_TREADMILL:
                            case Stepbucket.WORKOUT_TYPE_FREESTYLE:
                            case Stepbucket.WORKOUT_TYPE_GYM:
                            case Stepbucket.WORKOUT_TYPE_HIKING:
                            case Stepbucket.WORKOUT_TYPE_VELO:
                            case Stepbucket.WORKOUT_TYPE_GOLF:
                            case Stepbucket.WORKOUT_TYPE_UNIVERSAL:
                            case Stepbucket.WORKOUT_TYPE_TRAIL_RUNNING:
                            case Stepbucket.WORKOUT_TYPE_SKIING:
                            case Stepbucket.WORKOUT_TYPE_SNOWBOARDING:
                            case Stepbucket.WORKOUT_TYPE_FOOTBALL:
                            case Stepbucket.WORKOUT_TYPE_NON:
                            case Stepbucket.WORKOUT_TYPE_WEB_SLEEP:
                            case Stepbucket.WORKOUT_TYPE_PROTOBUF_NON:
                            case Stepbucket.WORKOUT_TYPE_PROTOBUF_FAKE_VALUE_FOR_NANOPB:
                            case Stepbucket.WORKOUT_TYPE_DEFAULT:
                            case Stepbucket.WORKOUT_TYPE_WEB_24_HOUR_TRACKING_ACTIVITIES:
                                workoutType = value;
                                hasWorkoutType = true;
                                break;
                        }
                        break;
                    }
                    case 88: {
                        // Same rule for workout state: only 0, 1 or 2 are kept, so a read value of
                        // 3 is skipped and the previous state stays.
                        int value = input.readInt32();
                        switch (value) {
                            case Stepbucket.NOT_IN_WORKOUT:
                            case Stepbucket.WORKOUT_ACTIVE:
                            case Stepbucket.WORKOUT_PAUSED:
                                workoutState = value;
                                hasWorkoutState = true;
                                break;
                        }
                        break;
                    }
                    case 96: {
                        sleepTimeSeconds = input.readUInt32();
                        hasSleepTimeSeconds = true;
                        break;
                    }
                    case 104: {
                        // Same rule for sleep flag: values 0 through 5 are kept, and anything
                        // else, such as 6, is dropped without error.
                        int value = input.readInt32();
                        switch (value) {
                            case Stepbucket.OFF:
                            case Stepbucket.AWAKE:
                            case Stepbucket.INIT:
                            case Stepbucket.POTENTIALSLEEP:
                            case Stepbucket.SLEEP:
                            case Stepbucket.NOTWORN:
                                sleepFlag = value;
                                hasSleepFlag = true;
                                break;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh Bucket; MessageNano.mergeFrom reports malformed
         * or truncated data as InvalidProtocolBufferNanoException.
         */
        public static Bucket parseFrom(
                byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Bucket(), data);
        }

        /**
         * Reads into a fresh Bucket until the input ends or an end-group tag is met, so any data
         * after a group end is left unread in the buffer.
         */
        public static Bucket parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new Bucket().mergeFrom(input);
        }
    }


}
