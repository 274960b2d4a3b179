/*
 * Holds one body-impedance reading as a protobuf nano message, along with the four status codes
 * its readingStatus field may take. Callers either set the public fields directly or fill them
 * with mergeFrom, which reads tagged fields from a coded stream. writeTo emits the fields back,
 * and computeSerializedSize must count exactly the bytes writeTo produces under the same
 * conditions. Each value field is paired with a has-flag: parsing sets the flag, and serialization
 * emits a field when its flag is set or its value is nonzero. clear resets every field and flag,
 * drops stored unknown data and invalidates the cached size.
 */
package com.obsatro.fitspecs.protobuf.tracking.bia.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public interface Biasample {
    /**
     * These are the values readingStatus may hold; mergeFrom keeps only these four and drops any
     * other number it reads for field 5.
     */
    int BIA_READING_VALID = 0;
    int BIA_READING_SHORT_CCT = 1;
    int BIA_READING_TIMEOUT = 2;
    int BIA_READING_FAIL = 3;

    public final static class BiaReading extends ExtendableMessageNano<BiaReading> {
        public int utcStartTimeSeconds;
        public boolean hasUtcStartTimeSeconds;
        public int watchOffsetSeconds;
        public boolean hasWatchOffsetSeconds;
        public int impedanceInOhms;
        public boolean hasImpedanceInOhms;
        public int timeToCompleteReadingInMs;
        public boolean hasTimeToCompleteReadingInMs;
        public int readingStatus;
        public boolean hasReadingStatus;
        public int percentageFatIn0P1Pc;
        public boolean hasPercentageFatIn0P1Pc;
        public int percentageMuscleIn0P1Pc;
        public boolean hasPercentageMuscleIn0P1Pc;
        /**
         * Shared zero-length array built on first use by emptyArray; it is volatile so a thread
         * that sees it non-null also sees the finished array.
         */
        private static volatile BiaReading[] _emptyArray;

        public static BiaReading[] emptyArray() {
            if(_emptyArray == null) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each allocating an array.
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if(_emptyArray == null) {
                        _emptyArray = new BiaReading[0];
                    }
                }
            }

            return _emptyArray;
        }

        /**
         * Running clear here makes a new instance start with cachedSize at -1, so its size is not
         * yet computed.
         */
        public BiaReading() {
            this.clear();
        }

        public BiaReading clear() {
            this.utcStartTimeSeconds = 0;
            this.hasUtcStartTimeSeconds = false;
            this.watchOffsetSeconds = 0;
            this.hasWatchOffsetSeconds = false;
            this.impedanceInOhms = 0;
            this.hasImpedanceInOhms = false;
            this.timeToCompleteReadingInMs = 0;
            this.hasTimeToCompleteReadingInMs = false;
            this.readingStatus = 0;
            this.hasReadingStatus = false;
            this.percentageFatIn0P1Pc = 0;
            this.hasPercentageFatIn0P1Pc = false;
            this.percentageMuscleIn0P1Pc = 0;
            this.hasPercentageMuscleIn0P1Pc = false;
            this.unknownFieldData = null;
            // -1 marks the cached size as stale, so the next size query recomputes it from the
            // reset fields.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields are written in ascending field-number order. A zero set together with its flag is
         * still sent, while an unflagged zero is left out.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(this.hasUtcStartTimeSeconds || this.utcStartTimeSeconds != 0) {
                // fixed32 always takes four bytes plus a one-byte tag, so any start time costs
                // five bytes.
                output.writeFixed32(1, this.utcStartTimeSeconds);
            }

            if(this.hasWatchOffsetSeconds || this.watchOffsetSeconds != 0) {
                // sint32 zigzag-encodes, so an offset of -3600 maps to 7199 and fits in a two-byte
                // varint instead of the ten bytes a negative int32 takes.
                output.writeSInt32(2, this.watchOffsetSeconds);
            }

            if(this.hasImpedanceInOhms || this.impedanceInOhms != 0) {
                output.writeUInt32(3, this.impedanceInOhms);
            }

            if(this.hasTimeToCompleteReadingInMs || this.timeToCompleteReadingInMs != 0) {
                output.writeUInt32(4, this.timeToCompleteReadingInMs);
            }

            if(this.readingStatus != 0 || this.hasReadingStatus) {
                output.writeInt32(5, this.readingStatus);
            }

            if(this.hasPercentageFatIn0P1Pc || this.percentageFatIn0P1Pc != 0) {
                output.writeUInt32(6, this.percentageFatIn0P1Pc);
            }

            if(this.hasPercentageMuscleIn0P1Pc || this.percentageMuscleIn0P1Pc != 0) {
                // Field 8 carries the muscle percentage and matches tag 64 in mergeFrom.
                output.writeUInt32(8, this.percentageMuscleIn0P1Pc);
            }

            // Appends any unknown fields kept from parsing, after the known ones.
            super.writeTo(output);
        }

        /**
         * Must test the same conditions and use the same encodings as writeTo, field for field; a
         * mismatch would make the cached size disagree with the bytes actually written.
         */
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if(this.hasUtcStartTimeSeconds || this.utcStartTimeSeconds != 0) {
                size += CodedOutputByteBufferNano.computeFixed32Size(1, this.utcStartTimeSeconds);
            }

            if(this.hasWatchOffsetSeconds || this.watchOffsetSeconds != 0) {
                size += CodedOutputByteBufferNano.computeSInt32Size(2, this.watchOffsetSeconds);
            }

            if(this.hasImpedanceInOhms || this.impedanceInOhms != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(3, this.impedanceInOhms);
            }

            if(this.hasTimeToCompleteReadingInMs || this.timeToCompleteReadingInMs != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(4, this.timeToCompleteReadingInMs);
            }

            if(this.readingStatus != 0 || this.hasReadingStatus) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.readingStatus);
            }

            if(this.hasPercentageFatIn0P1Pc || this.percentageFatIn0P1Pc != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(6, this.percentageFatIn0P1Pc);
            }

            if(this.hasPercentageMuscleIn0P1Pc || this.percentageMuscleIn0P1Pc != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(8, this.percentageMuscleIn0P1Pc);
            }

            return size;
        }

        /**
         * Reads tags until end of input and overwrites only the fields present. Fields absent from
         * the input keep their current values, so a reused instance needs clear first. Each tag is
         * the field number shifted left three bits, ORed with the wire type.
         */
        public BiaReading mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                // readTag returns 0 at the end of input.
                case 0:
                    return this;
                // 13 = 1<<3 | 5: field 1 with the fixed32 wire type.
                case 13:
                    this.utcStartTimeSeconds = input.readFixed32();
                    this.hasUtcStartTimeSeconds = true;
                    break;
                // 16 = 2<<3 | 0: field 2 as a varint, decoded with zigzag.
                case 16:
                    this.watchOffsetSeconds = input.readSInt32();
                    this.hasWatchOffsetSeconds = true;
                    break;
                case 24:
                    this.impedanceInOhms = input.readUInt32();
                    this.hasImpedanceInOhms = true;
                    break;
                case 32:
                    this.timeToCompleteReadingInMs = input.readUInt32();
                    this.hasTimeToCompleteReadingInMs = true;
                    break;
                // 40 = field 5 as a varint. A value outside 0 to 3 is consumed but neither stored
                // nor kept as unknown data, so readingStatus and its flag stay as they were.
                case 40:
                    int value = input.readInt32();
                    // Unknown enum values are ignored
                    switch(value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        this.readingStatus = value;
                        this.hasReadingStatus = true;
                        break;
                    default:
                        break;
                    }
                    break;
                case 48:
                    this.percentageFatIn0P1Pc = input.readUInt32();
                    this.hasPercentageFatIn0P1Pc = true;
                    break;
                // 64 = 8<<3 | 0: field 8 as a varint.
                case 64:
                    this.percentageMuscleIn0P1Pc = input.readUInt32();
                    this.hasPercentageMuscleIn0P1Pc = true;
                    break;
                default:
                    // Unrecognised tags are kept in unknownFieldData so writeTo can emit them
                    // again; a false return ends the parse with what was read so far.
                    if(!this.storeUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh instance; malformed bytes surface as
         * InvalidProtocolBufferNanoException.
         */
        public static BiaReading parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new BiaReading(), data);
        }

        /**
         * Reads until readTag returns 0 or storeUnknownField stops the loop.
         */
        public static BiaReading parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new BiaReading()).mergeFrom(input);
        }
    }
}
