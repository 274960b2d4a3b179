/*
 * Defines a protobuf nano message that carries daily and weekly goal data plus two lists of
 * endpoints, and registers it as an extension of the HTTP response message. Its fields are public
 * and set directly by callers. clear resets them, writeTo and computeSerializedSize walk the same
 * fields with the same field numbers, and mergeFrom reads them back by wire tag. Parsing always
 * starts from a fresh, cleared instance, and the parent class keeps unrecognized fields so they
 * are written out again.
 */
package com.obsatro.fitspecs.protobuf.http.tracking;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.Extension;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.obsatro.fitspecs.protobuf.http.Httpmessage;
import com.obsatro.fitspecs.protobuf.http.Httptypes;
import com.obsatro.fitspecs.protobuf.sport.Sportcommon;

import java.io.IOException;

/**
 * The interface is used as a container only; a class nested in an interface is implicitly public
 * and static.
 */
public interface Activitytrackingprotobufs {

    public static final class ActivityTrackingV1 extends ExtendableMessageNano<ActivityTrackingV1>
    {
        /**
         * Every caller of emptyArray gets this one instance; a zero-length array has no slots to
         * change, so sharing it avoids a new allocation each time.
         */
        private static final ActivityTrackingV1[] EMPTY_ARRAY = new ActivityTrackingV1[0];

        /**
         * The four goal fields are optional submessages: null means absent, and both writeTo and
         * computeSerializedSize skip a null one.
         */
        public Sportcommon.GoalData dailyGoalsTarget;
        public Sportcommon.GoalData weeklyGoalsTarget;
        public Sportcommon.GoalData dailyGoalsState;
        public Sportcommon.GoalData weeklyGoalsState;
        /**
         * These are repeated fields; clear sets them to an empty array rather than null, though
         * the writers also accept null and skip null elements.
         */
        public Httptypes.HttpTypes.Endpoint[] activityTrackingBuckets;
        public Httptypes.HttpTypes.Endpoint[] activityFiles;

        public static ActivityTrackingV1[] emptyArray() {
            return EMPTY_ARRAY;
        }

        public ActivityTrackingV1() {
            clear();
        }
        /**
         * Resets every field to its default so the instance can be reused, and returns this for
         * chaining. A cachedSize of -1 marks the serialized size as not yet computed, so a size
         * from before the reset is not reused.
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

        /**
         * Writes fields in ascending field-number order. Each list element becomes its own
         * length-delimited entry under the same field number, and the parent call writes the
         * stored unknown fields and extensions last.
         */
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (this.dailyGoalsTarget != null) {
                output.writeMessage(5, this.dailyGoalsTarget);
            }
            if (this.weeklyGoalsTarget != null) {
                output.writeMessage(6, this.weeklyGoalsTarget);
            }
            if (this.dailyGoalsState != null) {
                output.writeMessage(10, this.dailyGoalsState);
            }
            if (this.weeklyGoalsState != null) {
                output.writeMessage(11, this.weeklyGoalsState);
            }
            if (this.activityTrackingBuckets != null && this.activityTrackingBuckets.length > 0) {
                for (int i = 0; i < this.activityTrackingBuckets.length; i++) {
                    Httptypes.HttpTypes.Endpoint element = this.activityTrackingBuckets[i];
                    if (element != null) {
                        output.writeMessage(1000, element);
                    }
                }
            }
            if (this.activityFiles != null && this.activityFiles.length > 0) {
                for (int i = 0; i < this.activityFiles.length; i++) {
                    Httptypes.HttpTypes.Endpoint element = this.activityFiles[i];
                    if (element != null) {
                        output.writeMessage(1001, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Must count exactly what writeTo writes, with the same null checks, because this size
         * becomes the length prefix when the message is nested inside another.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.dailyGoalsTarget != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, this.dailyGoalsTarget);
            }
            if (this.weeklyGoalsTarget != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, this.weeklyGoalsTarget);
            }
            if (this.dailyGoalsState != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(10, this.dailyGoalsState);
            }
            if (this.weeklyGoalsState != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, this.weeklyGoalsState);
            }
            if (this.activityTrackingBuckets != null && this.activityTrackingBuckets.length > 0) {
                for (int i = 0; i < this.activityTrackingBuckets.length; i++) {
                    Httptypes.HttpTypes.Endpoint element = this.activityTrackingBuckets[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1000, element);
                    }
                }
            }
            if (this.activityFiles != null && this.activityFiles.length > 0) {
                for (int i = 0; i < this.activityFiles.length; i++) {
                    Httptypes.HttpTypes.Endpoint element = this.activityFiles[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1001, element);
                    }
                }
            }
            return size;
        }

        /**
         * Reads tags until the input ends (tag 0) or an unknown tag cannot be stored. Each tag is
         * the field number shifted left three bits plus wire type 2 for length-delimited data, so
         * field 5 gives 42 and field 1000 gives 8002.
         */
        public ActivityTrackingV1 mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        // Unknown tags are kept so they can be written out again; a false result,
                        // as for an end-group tag, ends this message.
                        if (storeUnknownField(input, tag)) {
                            break;
                        }
                        return this;
                    case 42:
                        // When a singular message field occurs again, its data merges into the
                        // existing instance instead of replacing it.
                        if (this.dailyGoalsTarget == null) {
                            this.dailyGoalsTarget = new Sportcommon.GoalData();
                        }
                        input.readMessage(this.dailyGoalsTarget);
                        break;
                    case 50:
                        if (this.weeklyGoalsTarget == null) {
                            this.weeklyGoalsTarget = new Sportcommon.GoalData();
                        }
                        input.readMessage(this.weeklyGoalsTarget);
                        break;
                    case 82:
                        if (this.dailyGoalsState == null) {
                            this.dailyGoalsState = new Sportcommon.GoalData();
                        }
                        input.readMessage(this.dailyGoalsState);
                        break;
                    case 90:
                        if (this.weeklyGoalsState == null) {
                            this.weeklyGoalsState = new Sportcommon.GoalData();
                        }
                        input.readMessage(this.weeklyGoalsState);
                        break;
                    case 8002:
                        // Counts the consecutive entries with tag 8002 without consuming them, so
                        // the array grows only once and new entries are appended after existing
                        // ones. Example: with 2 existing buckets and 3 consecutive entries,
                        // newArray has length 5 and indexes 2 to 4 are filled.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8002);
                        int i = this.activityTrackingBuckets == null ? 0 : this.activityTrackingBuckets.length;
                        Httptypes.HttpTypes.Endpoint[] newArray = new Httptypes.HttpTypes.Endpoint[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.activityTrackingBuckets, 0, newArray, 0, i);
                        }
                        // Between entries the loop reads and discards the next tag, which is known
                        // to be 8002. The last entry is read outside the loop, so the tag after
                        // the run is left for the outer readTag.
                        while (i < newArray.length - 1) {
                            newArray[i] = new Httptypes.HttpTypes.Endpoint();
                            input.readMessage(newArray[i]);
                            input.readTag();
                            i++;
                        }
                        newArray[i] = new Httptypes.HttpTypes.Endpoint();
                        input.readMessage(newArray[i]);
                        this.activityTrackingBuckets = newArray;
                        break;
                    case 8010:
                        // This uses the same batch-append steps as the buckets, applied to field
                        // 1001.
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 8010);
                        int i2 = this.activityFiles == null ? 0 : this.activityFiles.length;
                        Httptypes.HttpTypes.Endpoint[] newArray2 = new Httptypes.HttpTypes.Endpoint[i2 + arrayLength2];
                        if (i2 != 0) {
                            System.arraycopy(this.activityFiles, 0, newArray2, 0, i2);
                        }
                        while (i2 < newArray2.length - 1) {
                            newArray2[i2] = new Httptypes.HttpTypes.Endpoint();
                            input.readMessage(newArray2[i2]);
                            input.readTag();
                            i2++;
                        }
                        newArray2[i2] = new Httptypes.HttpTypes.Endpoint();
                        input.readMessage(newArray2[i2]);
                        this.activityFiles = newArray2;
                        break;
                }
            }
        }

        /**
         * Parses a whole byte array into a new message; the library helper reports read failures
         * as InvalidProtocolBufferNanoException.
         */
        public static ActivityTrackingV1 parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ActivityTrackingV1(), data);
        }

        /**
         * Reads until the stream returns tag 0 at its end or current limit. The caller must
         * therefore bound the stream to this message's bytes.
         */
        public static ActivityTrackingV1 parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new ActivityTrackingV1().mergeFrom(input);
        }

        /**
         * Registers this message as an extension of HttpMessage.Response. Here 11 is the protobuf
         * message field type, and 8050 is the tag for field 1006 with wire type 2 (1006 times 8
         * plus 2), so the response carries it as a length-delimited submessage.
         */
        public static final Extension<Httpmessage.HttpMessage.Response, ActivityTrackingV1> response =
                Extension.createMessageTyped(11, com.obsatro.fitspecs.protobuf.http.tracking.Activitytrackingprotobufs.ActivityTrackingV1.class, 8050L);
    }
}
