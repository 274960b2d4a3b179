/*
 * Defines protocol buffer nano messages for step-counting data carried in HTTP responses, plus
 * integer constants naming step-counting file versions. StepCountingV1 holds goal targets, goal
 * states and repeated step buckets, and attaches to a parsed Response through an extension.
 * StepCountingV1ContentsAsBytes declares an extension on the bytes-based Response under the same
 * field number, so that field's payload can be taken as raw bytes. StepCounting_FileVerInfo
 * carries one file-version number. Each message follows one cycle: clear() resets fields, writeTo
 * and computeSerializedSize visit fields in ascending field-number order, and mergeFrom decodes
 * tags until input ends.
 */
package com.obsatro.fitness.protobuf.http.tracking.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.Extension;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.obsatro.fitspecs.protobuf.http.nano.Httpmessage;
import com.obsatro.fitspecs.protobuf.http.nano.Httptypes;
import com.obsatro.fitspecs.protobuf.sport.nano.Sportcommon;

import java.io.IOException;

public interface Stepcountingprotobufs {

    /**
     * ********************************
     * Enums
     */

    static final int STEPCOUNTING_FILE_VERSION_UNKNOWN = 0;
    /**
     * Shares the value 1 with STEPCOUNTING_FILE_VERSION_ONE, so a switch over these constants can
     * list only one of the two.
     */
    static final int STEPCOUNTING_FILE_VERSION = 1;
    static final int STEPCOUNTING_FILE_VERSION_ONE = 1;
    static final int STEPCOUNTING_FILE_VERSION_TWO = 2;
    static final int STEPCOUNTING_FILE_VERSION_THREE = 3;
    static final int STEPCOUNTING_FILE_VERSION_FOUR = 4;
    static final int STEPCOUNTING_FILE_VERSION_FAKE_HIGH_NUMBER = 32767;

    /**
     * ***********************************
     * Messages
     */

    final class StepCountingV1 extends ExtendableMessageNano<StepCountingV1> {

        public static final int VERSION = 1;

        /**
         * Registers this message as field 8026 of a Response message; reading or writing the
         * extension on a Response decodes or encodes a StepCountingV1 at that field.
         */
        public static final Extension<Httpmessage.HttpMessage.Response, StepCountingV1> response =
                Extension.createMessageTyped(Extension.TYPE_MESSAGE, StepCountingV1.class, 8026L);

        /**
         * A single shared zero-length array, so callers needing an empty StepCountingV1[] do not
         * allocate one each time.
         */
        private static final StepCountingV1[] EMPTY_ARRAY = new StepCountingV1[0];

        public static StepCountingV1[] emptyArray() {
            return EMPTY_ARRAY;
        }

        // optional .GoalData daily_goals_target = 5;
        public Sportcommon.GoalData dailyGoalsTarget = null;

        // optional .GoalData weekly_goals_target = 6;
        public Sportcommon.GoalData weeklyGoalsTarget = null;

        // optional .GoalData daily_goals_state = 10;
        public Sportcommon.GoalData dailyGoalsState = null;

        // optional .GoalData weekly_goals_state = 11;
        public Sportcommon.GoalData weeklyGoalsState = null;

        // repeated .Endpoint step_buckets = 20;
        public Httptypes.HttpTypes.Endpoint[] stepBuckets = Httptypes.HttpTypes.Endpoint
                .emptyArray();

        public StepCountingV1() {
            clear();
        }

        /**
         * Resets every field to its default and returns this, so a message can be reused before a
         * new mergeFrom. The constructor relies on it to set the initial state.
         */
        public StepCountingV1 clear() {
            dailyGoalsTarget = null;
            weeklyGoalsTarget = null;
            dailyGoalsState = null;
            weeklyGoalsState = null;
            stepBuckets = Httptypes.HttpTypes.Endpoint.emptyArray();
            // Drops extension and unknown-field data kept by earlier parses, so it is not written
            // out again.
            unknownFieldData = null;
            // A size of -1 marks the cached serialized size as stale, so the next size query
            // recomputes it.
            cachedSize = -1;
            return this;
        }

        /**
         * Writes only non-null message fields, each as a length-delimited record under its field
         * number, then lets the superclass append stored extension and unknown-field data.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
            // Each non-null bucket becomes its own field-20 record; null entries are skipped and
            // leave no trace in the output.
            if (stepBuckets != null && stepBuckets.length > 0) {
                for (int i = 0; i < stepBuckets.length; i++) {
                    Httptypes.HttpTypes.Endpoint element = stepBuckets[i];
                    if (element != null) {
                        output.writeMessage(20, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Must count exactly the fields writeTo emits, null checks included, or the length prefix
         * written for an enclosing message would not match the bytes that follow.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (dailyGoalsTarget != null) {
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
            if (stepBuckets != null && stepBuckets.length > 0) {
                for (int i = 0; i < stepBuckets.length; i++) {
                    Httptypes.HttpTypes.Endpoint element = stepBuckets[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(20, element);
                    }
                }
            }
            return size;
        }

        /**
         * Reads tags until the input ends, filling known fields and keeping anything else as
         * unknown-field data. Repeated calls merge: a singular message field that already exists
         * is merged into rather than replaced, and step buckets are appended.
         */
        @Override
        public StepCountingV1 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // A tag of 0 means the end of the input was reached.
                    case 0:
                        return this;
                    default: {
                        // Stores the field so writeTo can emit it again. A false result means an
                        // end-group tag was met, which ends this message.
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tags are the field number shifted left by 3 ORed with the wire type; 42 is
                    // field 5 with wire type 2 (length-delimited). Likewise 50, 82, 90 and 162 are
                    // fields 6, 10, 11 and 20.
                    case 42: {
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
                    case 162: {
                        // Counts how many field-20 records follow in a row, starting with the one
                        // whose tag was just read, so the array grows once for the whole run
                        // instead of once per element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 162);
                        // New elements are appended after any buckets from an earlier merge.
                        // Example: 2 existing and 3 incoming give a 5-element array, the first 2
                        // copied and slots 2 to 4 parsed.
                        int i = stepBuckets == null ? 0 : stepBuckets.length;
                        Httptypes.HttpTypes.Endpoint[] newArray = new Httptypes.HttpTypes.Endpoint
                                [i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(stepBuckets, 0, newArray, 0, i);
                        }
                        // Every element but the last is followed by another field-20 tag, which
                        // readTag consumes so the next readMessage starts at the element body.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Httptypes.HttpTypes.Endpoint();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new Httptypes.HttpTypes.Endpoint();
                        // The tag after the last element is left for the outer loop to read,
                        // because it may belong to a different field or be 0 at the end of input.
                        input.readMessage(newArray[i]);
                        stepBuckets = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Builds a fresh message and decodes the whole byte array into it.
         */
        public static StepCountingV1 parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StepCountingV1(), data);
        }

        public static StepCountingV1 parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new StepCountingV1().mergeFrom(input);
        }
    }

    /**
     * Has no fields of its own; any fields present in parsed input are kept as unknown-field data.
     */
    final class StepCountingV1ContentsAsBytes extends ExtendableMessageNano<
            StepCountingV1ContentsAsBytes> {

        public static final int VERSION = 1;

        /**
         * Uses field number 8026, the same as StepCountingV1.response, but types the value as
         * plain bytes, so the payload stays encoded until it is parsed separately.
         */
        public static final Extension<
                Httpmessage.HttpMessageContentsAsBytes.Response, byte[]> response =
                Extension.createPrimitiveTyped(Extension.TYPE_BYTES, byte[].class, 8026L);

        private static final StepCountingV1ContentsAsBytes[] EMPTY_ARRAY =
                new StepCountingV1ContentsAsBytes[0];

        public static StepCountingV1ContentsAsBytes[] emptyArray() {
            return EMPTY_ARRAY;
        }

        public StepCountingV1ContentsAsBytes() {
            clear();
        }

        public StepCountingV1ContentsAsBytes clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Stores every tag except the terminating 0 as unknown-field data, stopping early only
         * when storeUnknownField returns false.
         */
        @Override
        public StepCountingV1ContentsAsBytes mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                } else {
                    if (!storeUnknownField(input, tag)) {
                        break;
                    }
                }
            }
            return this;
        }

        public static StepCountingV1ContentsAsBytes parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StepCountingV1ContentsAsBytes(), data);
        }

        public static StepCountingV1ContentsAsBytes parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new StepCountingV1ContentsAsBytes().mergeFrom(input);
        }
    }

    /**
     * Carries one optional int32 field, number 1, whose value is one of the
     * STEPCOUNTING_FILE_VERSION_* constants.
     */
    final class StepCounting_FileVerInfo extends ExtendableMessageNano<StepCounting_FileVerInfo> {

        // One of the STEPCOUNTING_FILE_VERSION_* values.
        public int fileVersion = STEPCOUNTING_FILE_VERSION_ONE;

        /**
         * Records whether fileVersion was set explicitly, so that an explicit value equal to the
         * default is still written out.
         */
        public boolean hasFileVersion;

        /**
         * Created lazily; volatile makes the array built inside the lock visible to threads that
         * read it without taking the lock.
         */
        private static volatile StepCounting_FileVerInfo[] _emptyArray;

        public static StepCounting_FileVerInfo[] emptyArray() {
            if (_emptyArray == null) {
                // Double-checked locking: the second null check stops two threads that both saw
                // null from each creating an array.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StepCounting_FileVerInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StepCounting_FileVerInfo() {
            clear();
        }

        public StepCounting_FileVerInfo clear() {
            fileVersion = STEPCOUNTING_FILE_VERSION_ONE;
            hasFileVersion = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // The field is written when it differs from the default or was marked as set. Example:
            // fileVersion 1 with hasFileVersion false writes nothing; the same value with the flag
            // true writes the field.
            if (fileVersion != STEPCOUNTING_FILE_VERSION_ONE || hasFileVersion) {
                output.writeInt32(1, fileVersion);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Uses the same condition as writeTo so the computed size matches the bytes written.
            if (fileVersion != STEPCOUNTING_FILE_VERSION_ONE || hasFileVersion) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, fileVersion);
            }
            return size;
        }

        @Override
        public StepCounting_FileVerInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 8 is field 1 with wire type 0 (varint).
                    case 8: {
                        int value = input.readInt32();
                        // Only listed version constants are accepted; any other number is read and
                        // discarded, leaving fileVersion and hasFileVersion as they were and
                        // storing nothing as unknown data.
                        switch (value) {
                            case STEPCOUNTING_FILE_VERSION_UNKNOWN:
                            case STEPCOUNTING_FILE_VERSION_ONE:
                            case STEPCOUNTING_FILE_VERSION_TWO:
                            case STEPCOUNTING_FILE_VERSION_THREE:
                            case STEPCOUNTING_FILE_VERSION_FOUR:
                            case STEPCOUNTING_FILE_VERSION_FAKE_HIGH_NUMBER:
                                fileVersion = value;
                                hasFileVersion = true;
                                break;
                        }
                        break;
                    }
                }
            }
        }

        public static StepCounting_FileVerInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StepCounting_FileVerInfo(), data);
        }

        /**
         * Decodes from a stream already positioned at this message's fields, starting from a
         * freshly cleared instance.
         */
        public static StepCounting_FileVerInfo parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new StepCounting_FileVerInfo().mergeFrom(input);
        }
    }

}
