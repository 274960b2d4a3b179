/*
 * Hand-written-style protobuf nano message classes for step-counting data exchanged over HTTP
 * messages. StepCounting_FileVerInfo carries a file-format version. It writes the version only
 * when it differs from the default or was set explicitly, and on parsing it accepts only the
 * listed version constants. StepCountingV1 holds daily and weekly goal state and targets plus
 * repeated step buckets. It is registered as extension field 8026 on the HTTP message Response.
 * StepCountingV1ContentsAsBytes registers the same field number 8026 on the bytes-oriented
 * Response type, typed as raw bytes, and keeps everything it parses as unknown fields. In each
 * class, writeTo and computeSerializedSize must test the same conditions so that the computed size
 * matches the bytes actually written.
 */
package com.obsatro.fitness.protobuf.http.tracking;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.Extension;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.obsatro.fitspecs.protobuf.http.Httpmessage;
import com.obsatro.fitspecs.protobuf.http.Httptypes;
import com.obsatro.fitspecs.protobuf.sport.Sportcommon;

import java.io.IOException;

public interface Stepcountingprotobufs {
    /**
     * Known file-version values; only these are accepted when a version field is parsed.
     */
    int STEPCOUNTING_FILE_VERSION_UNKNOWN = 0;
    int STEPCOUNTING_FILE_VERSION_ONE = 1;
    int STEPCOUNTING_FILE_VERSION_TWO = 2;
    int STEPCOUNTING_FILE_VERSION_THREE = 3;
    int STEPCOUNTING_FILE_VERSION_FOUR = 4;
    /**
     * Equals 32767, the largest short value.
     */
    int STEPCOUNTING_FILE_VERSION_FAKE_HIGH_NUMBER = Short.MAX_VALUE;
    /**
     * Default version that clear() assigns; a version equal to this is omitted on write unless
     * hasFileVersion is set.
     */
    int STEPCOUNTING_FILE_VERSION = STEPCOUNTING_FILE_VERSION_ONE;

    final class StepCounting_FileVerInfo extends ExtendableMessageNano<StepCounting_FileVerInfo> {
        /**
         * Lazily created shared zero-length array. It is volatile so the double-checked locking in
         * emptyArray publishes it correctly across threads.
         */
        private static volatile StepCounting_FileVerInfo[] _emptyArray;
        public boolean hasFileVersion;
        public int fileVersion;

        public static StepCounting_FileVerInfo[] emptyArray() {
            // The first null check avoids taking the lock once the array exists. The second check,
            // made under the lock, stops two threads that both saw null from creating separate
            // arrays.
            if (_emptyArray == null) {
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

        /**
         * Resets the message to its defaults and returns it for chaining. Setting cachedSize to -1
         * marks the cached serialized size as invalid so it is recomputed on the next request.
         */
        public StepCounting_FileVerInfo clear() {
            fileVersion = STEPCOUNTING_FILE_VERSION;
            hasFileVersion = false;
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Example: with fileVersion 1 and hasFileVersion false nothing is written. With
            // fileVersion 2, or with hasFileVersion set after parsing a 1, field 1 is written.
            if ((fileVersion != STEPCOUNTING_FILE_VERSION) || hasFileVersion) {
                output.writeInt32(1, fileVersion);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // This must repeat the writeTo condition exactly; otherwise the reported size and the
            // written bytes would disagree.
            if ((fileVersion != STEPCOUNTING_FILE_VERSION) || hasFileVersion) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, fileVersion);
            }
            return size;
        }

        @Override
        public StepCounting_FileVerInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads tags until tag 0, which marks the end of input, and returns the same instance
            // so that repeated merges accumulate into it.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // storeUnknownField returns false on an end-group tag, which ends this
                        // message. Otherwise the field is kept so it can be written back out by
                        // super.writeTo.
                        if (!storeUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // field 1, varint
                    case 8: {
                        int value = input.readInt32();
                        // A value outside the listed constants, such as 5, is read and dropped:
                        // fileVersion and hasFileVersion keep their previous values.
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

        /**
         * Parses a whole byte array into a fresh instance; malformed input surfaces as
         * InvalidProtocolBufferNanoException.
         */
        public static StepCounting_FileVerInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StepCounting_FileVerInfo(), data);
        }

        public static StepCounting_FileVerInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StepCounting_FileVerInfo().mergeFrom(input);
        }
    }


    /**
     * V1 format has StepCountingV1 extension for Response type of HTTPMessage
     */
    final class StepCountingV1 extends ExtendableMessageNano<StepCountingV1> {
        public static final int VERSION = 1;
        /**
         * Extension descriptor for reading or writing this message as field 8026 of an HTTP
         * message Response.
         */
        public static final Extension<Httpmessage.HttpMessage.Response, StepCountingV1> response =
                Extension.createMessageTyped(Extension.TYPE_MESSAGE, StepCountingV1.class, 8026);
        /**
         * One eager shared zero-length array, so emptyArray needs no locking.
         */
        private static final StepCountingV1[] EMPTY_ARRAY = new StepCountingV1[0];
        public Sportcommon.GoalData dailyGoalsState;
        public Sportcommon.GoalData dailyGoalsTarget;
        public Sportcommon.GoalData weeklyGoalsState;
        public Sportcommon.GoalData weeklyGoalsTarget;
        public Httptypes.HttpTypes.Endpoint[] stepBuckets;

        public static StepCountingV1[] emptyArray() {
            return StepCountingV1.EMPTY_ARRAY;
        }

        public StepCountingV1() {
            clear();
        }

        /**
         * Message fields are reset to null, meaning absent, while stepBuckets becomes an empty
         * array rather than null.
         */
        public StepCountingV1 clear() {
            dailyGoalsTarget = null;
            weeklyGoalsTarget = null;
            dailyGoalsState = null;
            weeklyGoalsState = null;
            stepBuckets = Httptypes.HttpTypes.Endpoint.emptyArray();
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in ascending field-number order (5, 6, 10, 11, 20), with unknown
            // fields appended last by super.writeTo.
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
            // Null entries in the array are skipped. For example, a three-element array with one
            // null writes two field-20 messages.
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

        @Override
        protected int computeSerializedSize() {
            // Mirrors writeTo field by field, including skipping null buckets, so the cached size
            // matches the encoded length.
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

        @Override
        public StepCountingV1 mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    // field 5, length-delimited
                    case 42: {
                        if (dailyGoalsTarget == null) {
                            dailyGoalsTarget = new Sportcommon.GoalData();
                        }
                        input.readMessage(dailyGoalsTarget);
                        break;
                    }
                    // field 6, length-delimited
                    case 50: {
                        if (weeklyGoalsTarget == null) {
                            weeklyGoalsTarget = new Sportcommon.GoalData();
                        }
                        input.readMessage(weeklyGoalsTarget);
                        break;
                    }
                    // field 10, length-delimited
                    case 82: {
                        if (dailyGoalsState == null) {
                            dailyGoalsState = new Sportcommon.GoalData();
                        }
                        input.readMessage(dailyGoalsState);
                        break;
                    }
                    // field 11, length-delimited
                    case 90: {
                        if (weeklyGoalsState == null) {
                            weeklyGoalsState = new Sportcommon.GoalData();
                        }
                        input.readMessage(weeklyGoalsState);
                        break;
                    }
                    // field 20, length-delimited
                    case 162: {
                        // Counts how many consecutive field-20 entries follow in the input, so the
                        // array grows once for the whole run rather than once per element.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 162);
                        // Existing buckets are kept and new ones appended. For example, with 2
                        // existing buckets and a run of 3, newArray has length 5, indexes 0 and 1
                        // are copied, and the loop fills 2 and 3.
                        int i = stepBuckets == null ? 0 : stepBuckets.length;
                        Httptypes.HttpTypes.Endpoint[] newArray = new Httptypes.HttpTypes.Endpoint[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(stepBuckets, 0, newArray, 0, i);
                        }
                        // Each element except the last is followed by another field-20 tag, which
                        // readTag consumes so the next readMessage starts at the message body.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Httptypes.HttpTypes.Endpoint();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new Httptypes.HttpTypes.Endpoint();
                        input.readMessage(newArray[i]);
                        // The last element leaves the following tag unread, so the outer loop's
                        // readTag sees the next different field or the end of input.
                        stepBuckets = newArray;
                        break;
                    }
                }
            }
        }

        public static StepCountingV1 parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StepCountingV1(), data);
        }

        /**
         * Reads from the stream's current position until tag 0 or an end-group tag.
         */
        public static StepCountingV1 parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StepCountingV1().mergeFrom(input);
        }
    }

    final class StepCountingV1ContentsAsBytes extends ExtendableMessageNano<StepCountingV1ContentsAsBytes> {
        public static final int VERSION = 1;
        /**
         * Uses the same field number 8026 as StepCountingV1.response but on the bytes-oriented
         * Response type, so the extension value is raw bytes rather than a parsed message.
         */
        public static final Extension<Httpmessage.HttpMessageContentsAsBytes.Response, byte[]> response =
                Extension.createPrimitiveTyped(Extension.TYPE_BYTES, byte[].class, 8026);
        private static final StepCountingV1ContentsAsBytes[] EMPTY_ARRAY = new StepCountingV1ContentsAsBytes[0];

        public static StepCountingV1ContentsAsBytes[] emptyArray() {
            return EMPTY_ARRAY;
        }

        public StepCountingV1ContentsAsBytes() {
            clear();
        }

        /**
         * The class declares no fields of its own, so clear only resets the unknown-field store
         * and the cached size.
         */
        public StepCountingV1ContentsAsBytes clear() {
            unknownFieldData = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public StepCountingV1ContentsAsBytes mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Every tag other than 0 goes to storeUnknownField, so all parsed content is kept as
            // unknown fields. Since writeTo is not overridden, super.writeTo writes those fields
            // back out.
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
                }
            }
        }

        public static StepCountingV1ContentsAsBytes parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StepCountingV1ContentsAsBytes(), data);
        }

        public static StepCountingV1ContentsAsBytes parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StepCountingV1ContentsAsBytes().mergeFrom(input);
        }

    }
}
