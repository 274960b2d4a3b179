/*
 * Holds one heart-rate sample as a protobuf nano message, plus four on-skin and off-skin validity
 * codes for its sampleStatus field. Public value fields are each paired with a has-flag. mergeFrom
 * fills them from tagged input and sets the flags. writeTo emits each field whose flag is set or
 * whose value is nonzero, and computeSerializedSize counts those same bytes. clear resets
 * everything, including unknown data and the cached size.
 */
package com.obsatro.fitspecs.protobuf.tracking.hr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public interface Hrsample {
    /**
     * These are the values sampleStatus may hold; mergeFrom drops any other number it reads for
     * field 5.
     */
    int VALID_ON_SKIN = 0;
    int VALID_OFF_SKIN = 1;
    int INVALID_OFF_SKIN = 2;
    int INVALID_ON_SKIN = 3;

    public final static class HrSample extends ExtendableMessageNano<HrSample> {
        public int utcStartTimeSeconds;
        public boolean hasUtcStartTimeSeconds;
        public int watchOffsetSeconds;
        public boolean hasWatchOffsetSeconds;
        public int heartRate;
        public boolean hasHeartRate;
        public int quality;
        public boolean hasQuality;
        public int sampleStatus;
        public boolean hasSampleStatus;
        /**
         * Zero-length array created lazily by emptyArray; it is volatile so a thread that sees it
         * non-null also sees the finished array.
         */
        private static volatile HrSample[] _emptyArray;

        public static HrSample[] emptyArray() {
            if(_emptyArray == null) {
                // Locks on the library-wide LAZY_INIT_LOCK, and the check is repeated inside it so
                // racing threads allocate only once.
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if(_emptyArray == null) {
                        _emptyArray = new HrSample[0];
                    }
                }
            }

            return _emptyArray;
        }

        public HrSample() {
            this.clear();
        }

        /**
         * Returns this, so a reused instance can be reset and refilled in one chain such as
         * sample.clear().mergeFrom(input).
         */
        public HrSample clear() {
            this.utcStartTimeSeconds = 0;
            this.hasUtcStartTimeSeconds = false;
            this.watchOffsetSeconds = 0;
            this.hasWatchOffsetSeconds = false;
            this.heartRate = 0;
            this.hasHeartRate = false;
            this.quality = 0;
            this.hasQuality = false;
            this.sampleStatus = 0;
            this.hasSampleStatus = false;
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending number order. A flagged zero is still sent, while an
         * unflagged zero is omitted.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(this.hasUtcStartTimeSeconds || this.utcStartTimeSeconds != 0) {
                output.writeFixed32(1, this.utcStartTimeSeconds);
            }

            if(this.hasWatchOffsetSeconds || this.watchOffsetSeconds != 0) {
                // sint32 zigzag-encodes the offset, so small negative values stay short varints
                // instead of taking ten bytes.
                output.writeSInt32(2, this.watchOffsetSeconds);
            }

            if(this.hasHeartRate || this.heartRate != 0) {
                // uint32 varint: a heart rate of 72 takes one byte and 200 takes two, each after a
                // one-byte tag.
                output.writeUInt32(3, this.heartRate);
            }

            if(this.hasQuality || this.quality != 0) {
                output.writeUInt32(4, this.quality);
            }

            if(this.sampleStatus != 0 || this.hasSampleStatus) {
                output.writeInt32(5, this.sampleStatus);
            }

            // Appends unknown fields kept from parsing, after the known ones.
            super.writeTo(output);
        }

        /**
         * Must mirror the conditions and encodings in writeTo. For example, a sample with only a
         * start time and a heart rate of 72 counts 5 + 2 = 7 bytes.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(this.hasUtcStartTimeSeconds || this.utcStartTimeSeconds != 0) {
                size += CodedOutputByteBufferNano.computeFixed32Size(1, this.utcStartTimeSeconds);
            }

            if(this.hasWatchOffsetSeconds || this.watchOffsetSeconds != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(2, this.watchOffsetSeconds);
            }

            if(this.hasHeartRate || this.heartRate != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.heartRate);
            }

            if(this.hasQuality || this.quality != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.quality);
            }

            if(this.sampleStatus != 0 || this.hasSampleStatus) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.sampleStatus);
            }

            return size;
        }

        /**
         * Overwrites only the fields present in the input and leaves the rest as they were, so
         * clear first when reusing. A tag is the field number shifted left three bits, ORed with
         * the wire type.
         */
        public HrSample mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                case 0:
                    return this;
                // 13 = 1<<3 | 5: field 1 with the fixed32 wire type.
                case 13:
                    this.utcStartTimeSeconds = input.readFixed32();
                    this.hasUtcStartTimeSeconds = true;
                    break;
                case 16:
                    this.watchOffsetSeconds = input.readSInt32();
                    this.hasWatchOffsetSeconds = true;
                    break;
                case 24:
                    this.heartRate = input.readUInt32();
                    this.hasHeartRate = true;
                    break;
                // 32 = 4<<3 | 0: field 4 as a varint.
                case 32:
                    this.quality = input.readUInt32();
                    this.hasQuality = true;
                    break;
                // 40 = field 5 as a varint. Numbers outside 0 to 3 are read and discarded without
                // being saved as unknown data, so sampleStatus and its flag keep their prior
                // values.
                case 40:
                    int value = input.readInt32();
                    // Unknown enum values are ignored
                    switch(value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        this.sampleStatus = value;
                        this.hasSampleStatus = true;
                        break;
                    default:
                        break;
                    }
                    break;
                default:
                    // Unrecognised tags go to unknownFieldData for later output; a false return
                    // ends the parse early with the fields read so far.
                    if(!this.storeUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        /**
         * Builds a fresh instance from a complete byte array; malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static HrSample parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new HrSample(), data);
        }

        public static HrSample parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new HrSample()).mergeFrom(input);
        }
    }
}
