/*
 * Defines a nested set of protocol buffer messages for a packet stream, each with its own binary
 * encode and decode code. A BasicMessage holds a repeated list of PacketWrapper entries under
 * field 1. Each wrapper carries at most one of four payload messages, tracked by a case number
 * equal to that payload's field number (6 through 9). Encoding goes through writeTo, which nests
 * each wrapper and its payload as length-delimited fields, and computeSerializedSize must count
 * exactly what writeTo emits. Decoding goes through mergeFrom, a tag loop that dispatches on field
 * number and wire type, merges into existing state instead of resetting it, and keeps unrecognised
 * fields as unknown data.
 */
package com.obsatro.fitspecs.protobuf.sport.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Acts only as a namespace for the nested message classes and declares no methods of its own.
 */
public interface Basicmessage {

  /**
   * Top-level message whose only field is a repeated list of PacketWrapper entries under field
   * number 1, written in array order.
   */
  public static final class BasicMessage extends
      ExtendableMessageNano<BasicMessage> {

    /**
     * Shared zero-length array, created on first use and then returned to every caller.
     */
    private static volatile BasicMessage[] _emptyArray;

    /**
     * Uses double-checked locking: the volatile read skips the lock once the array exists. The
     * re-check inside the shared library lock stops two racing threads from publishing different
     * arrays.
     */
    public static BasicMessage[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BasicMessage[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * Each BITS/LSHIFT pair gives a bit width and a left shift. For example, a 16-bit part at
     * shift 16 covers bits 16 to 31 of a 32-bit value, and a 16-bit part at shift 0 covers bits 0
     * to 15.
     */
    public static final int MESSAGE_BITS_TYPE = 16;
    public static final int MESSAGE_LSHIFT_TYPE = 16;
    public static final int MESSAGE_BITS_VERSION = 8;
    public static final int MESSAGE_LSHIFT_VERSION = 8;
    public static final int ALT_MESSAGE_BITS_TYPE = 16;
    public static final int ALT_MESSAGE_LSHIFT_TYPE = 16;
    public static final int ALT_MESSAGE_BITS_MAPPING = 16;
    public static final int ALT_MESSAGE_LSHIFT_MAPPING = 0;

    // field descriptors
    public PacketWrapper[] wrapper;

    /**
     * Starts from the cleared state, so wrapper is a non-null empty array right after
     * construction.
     */
    public BasicMessage() {
      clear();
    }

    /**
     * Resets to an empty wrapper list and drops unknown fields. A cachedSize of -1 marks the
     * stored size as stale, so the next size query recomputes it. Call this before reusing an
     * instance, because mergeFrom appends instead of replacing.
     */
    public BasicMessage clear() {
      wrapper = PacketWrapper.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // Null entries in the array are skipped, so the encoded list can be shorter than the array.
      if (this.wrapper != null && this.wrapper.length > 0) {
        for (int i = 0; i < this.wrapper.length; i++) {
          PacketWrapper element = this.wrapper[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      // Unknown fields kept from parsing are written after the known fields.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Must count exactly the entries writeTo emits: each non-null wrapper costs its tag byte, a
      // varint length prefix and its own encoded size.
      int size = super.computeSerializedSize();
      if (this.wrapper != null && this.wrapper.length > 0) {
        for (int i = 0; i < this.wrapper.length; i++) {
          PacketWrapper element = this.wrapper[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public BasicMessage mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      while (true) {
        // readTag yields 0 at the end of the input or of the current length limit, and that ends
        // this message.
        int tag = input.readTag();
        if (tag == 0) {
          return this;
        }

        switch (tag) {
          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited wrapper.
          case 10: {
            // Counts how many tag-10 entries follow back to back, so the array grows once for the
            // whole run. For example, 2 existing wrappers and a run of 3 give a 5-slot array, with
            // slots 0 and 1 copied over.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            int i = this.wrapper == null ? 0 : this.wrapper.length;
            PacketWrapper[] newArray =
                new PacketWrapper[i + arrayLength];
            if (i != 0) {
              System.arraycopy(this.wrapper, 0, newArray, 0, i);
            }
            // Every entry but the last in the run consumes the following tag, which is known to be
            // another 10; in the example, slots 2 and 3 are read this way.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new PacketWrapper();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new PacketWrapper();
            // The final entry (slot 4 in the example) leaves the next tag unread, because the
            // outer loop must read it and it may belong to a different field.
            input.readMessage(newArray[i]);
            // The field is replaced only after all reads succeed, so a read that throws leaves the
            // previous array in place.
            this.wrapper = newArray;
            break;
          }
          default: {
            // Any other tag is stored as unknown data; a false return, which means an end-group
            // tag, stops parsing here.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
        }
      }
    }

    /**
     * Parses a complete byte array into a fresh message; malformed input is reported as
     * InvalidProtocolBufferNanoException.
     */
    public static BasicMessage parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new BasicMessage(), data);
    }

    /**
     * Reads from an existing stream until its end or its current limit.
     */
    public static BasicMessage parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new BasicMessage().mergeFrom(input);
    }

    /**
     * Holds at most one payload from four message types. packets_ stores the payload and
     * packetsCase_ says which type it is, so the two must always change together.
     */
    public static final class PacketWrapper extends
        ExtendableMessageNano<PacketWrapper> {

      private static volatile PacketWrapper[] _emptyArray;

      public static PacketWrapper[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new PacketWrapper[0];
            }
          }
        }
        return _emptyArray;
      }

      /**
       * Field numbers of the four payload choices; packetsCase_ uses these same values, and 0
       * means no payload.
       */
      public static final int CHECKSUM_TYPE_PACKET_FIELD_NUMBER = 6;
      public static final int RE_SYNC_PACKET_FIELD_NUMBER = 7;
      public static final int PACKET_FIELD_NUMBER = 8;
      public static final int CHECKSUM_PACKET_FIELD_NUMBER = 9;

      // field descriptors
      private Object packets_;
      /**
       * Zero means empty. Any other value names the payload field held in packets_ and decides the
       * cast that the getters, writeTo and computeSerializedSize apply.
       */
      private int packetsCase_ = 0;

      public PacketWrapper() {
        clear();
      }

      public int getPacketsCase() {
        return this.packetsCase_;
      }

      /**
       * Resets both halves of the choice together, so no getter can later cast a stale object.
       */
      public PacketWrapper clearPackets() {
        this.packetsCase_ = 0;
        this.packets_ = null;
        return this;
      }
      public boolean hasChecksumTypePacket() {
        return packetsCase_ == 6;
      }
      /**
       * Each getter returns null unless the case matches, so a caller can ask for any payload type
       * without risking a ClassCastException.
       */
      public ChecksumTypePacket getChecksumTypePacket() {
        if (packetsCase_ == 6) {
          return (ChecksumTypePacket) packets_;
        }
        return null;
      }
      /**
       * Setting a payload replaces whatever other payload was held. Null is rejected so that a
       * non-zero case always has an object behind it.
       */
      public PacketWrapper setChecksumTypePacket(ChecksumTypePacket value) {
        if (value == null) {
          throw new NullPointerException();
        }
        packetsCase_ = 6;
        packets_ = value;
        return this;
      }
      public boolean hasReSyncPacket() {
        return packetsCase_ == 7;
      }
      public ReSyncPacket getReSyncPacket() {
        if (packetsCase_ == 7) {
          return (ReSyncPacket) packets_;
        }
        return null;
      }
      public PacketWrapper setReSyncPacket(ReSyncPacket value) {
        if (value == null) {
          throw new NullPointerException();
        }
        packetsCase_ = 7;
        packets_ = value;
        return this;
      }
      public boolean hasPacket() {
        return packetsCase_ == 8;
      }
      public Packet getPacket() {
        if (packetsCase_ == 8) {
          return (Packet) packets_;
        }
        return null;
      }
      public PacketWrapper setPacket(Packet value) {
        if (value == null) {
          throw new NullPointerException();
        }
        packetsCase_ = 8;
        packets_ = value;
        return this;
      }
      public boolean hasChecksumPacket() {
        return packetsCase_ == 9;
      }
      public ChecksumPacket getChecksumPacket() {
        if (packetsCase_ == 9) {
          return (ChecksumPacket) packets_;
        }
        return null;
      }
      public PacketWrapper setChecksumPacket(ChecksumPacket value) {
        if (value == null) {
          throw new NullPointerException();
        }
        packetsCase_ = 9;
        packets_ = value;
        return this;
      }

      public PacketWrapper clear() {
        clearPackets();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws IOException {
        // At most one of these branches runs, since packetsCase_ holds a single value; with case 0
        // only unknown fields are written.
        if (this.packetsCase_ == 6) {
          output.writeMessage(6, (MessageNano) this.packets_);
        }
        if (this.packetsCase_ == 7) {
          output.writeMessage(7, (MessageNano) this.packets_);
        }
        if (this.packetsCase_ == 8) {
          output.writeMessage(8, (MessageNano) this.packets_);
        }
        if (this.packetsCase_ == 9) {
          output.writeMessage(9, (MessageNano) this.packets_);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Mirrors writeTo branch for branch. Each nested size comes from the payload itself, so
        // changes inside a payload type need no edit here.
        if (this.packetsCase_ == 6) {
          size += CodedOutputByteBufferNano.computeMessageSize(6, (MessageNano) this.packets_);
        }
        if (this.packetsCase_ == 7) {
          size += CodedOutputByteBufferNano.computeMessageSize(7, (MessageNano) this.packets_);
        }
        if (this.packetsCase_ == 8) {
          size += CodedOutputByteBufferNano.computeMessageSize(8, (MessageNano) this.packets_);
        }
        if (this.packetsCase_ == 9) {
          size += CodedOutputByteBufferNano.computeMessageSize(9, (MessageNano) this.packets_);
        }
        return size;
      }

      @Override
      public PacketWrapper mergeFrom(
              CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          if (tag == 0) {
            return this;
          }

          switch (tag) {
            // Tags 50, 58, 66 and 74 are fields 6 to 9 with wire type 2; for example, 6 << 3 | 2 =
            // 50.
            case 50: {
              // If the same payload type is already held, that message is reused, so a repeated
              // occurrence merges into it. A payload of another type is dropped and replaced by a
              // new empty message.
              if (packetsCase_ != 6) {
                this.packets_ = new ChecksumTypePacket();
              }
              input.readMessage((MessageNano) this.packets_);
              packetsCase_ = 6;
              break;
            }
            case 58: {
              if (packetsCase_ != 7) {
                this.packets_ = new ReSyncPacket();
              }
              input.readMessage((MessageNano) this.packets_);
              packetsCase_ = 7;
              break;
            }
            case 66: {
              if (packetsCase_ != 8) {
                this.packets_ = new Packet();
              }
              input.readMessage((MessageNano) this.packets_);
              packetsCase_ = 8;
              break;
            }
            case 74: {
              if (packetsCase_ != 9) {
                this.packets_ = new ChecksumPacket();
              }
              input.readMessage((MessageNano) this.packets_);
              packetsCase_ = 9;
              break;
            }
            default: {
              if (!storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
          }
        }
      }

      public static PacketWrapper parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PacketWrapper(), data);
      }

      public static PacketWrapper parseFrom(CodedInputByteBufferNano input)
          throws IOException {
        return new PacketWrapper().mergeFrom(input);
      }
    }


    /**
     * Holds a single signed 32-bit value in field 1, which always takes 4 data bytes on the wire.
     */
    public static final class ChecksumTypePacket extends
        ExtendableMessageNano<ChecksumTypePacket> {

      private static volatile ChecksumTypePacket[] _emptyArray;

      public static ChecksumTypePacket[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new ChecksumTypePacket[0];
            }
          }
        }
        return _emptyArray;
      }

      // field descriptors
      public int checksumType;
      /**
       * Records that the field was seen while parsing. writeTo emits the field when this flag is
       * set or the value is nonzero, so a parsed explicit 0 is written back but a default 0 is
       * not.
       */
      public boolean hasChecksumType;

      public ChecksumTypePacket() {
        clear();
      }

      public ChecksumTypePacket clear() {
        checksumType = 0;
        hasChecksumType = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws IOException {
        if (this.hasChecksumType || this.checksumType != 0) {
          // Writes the one-byte tag 13 plus 4 little-endian bytes, 5 bytes in all for any value.
          output.writeSFixed32(1, this.checksumType);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.hasChecksumType || this.checksumType != 0) {
          size += CodedOutputByteBufferNano.computeSFixed32Size(1, this.checksumType);
        }
        return size;
      }

      @Override
      public ChecksumTypePacket mergeFrom(
              CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          if (tag == 0) {
            return this;
          }

          switch (tag) {
            // Tag 13 is field 1 with wire type 5 (1 << 3 | 5), the fixed 32-bit width.
            case 13: {
              this.checksumType = input.readSFixed32();
              this.hasChecksumType = true;
              break;
            }
            default: {
              if (!storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
          }
        }
      }

      public static ChecksumTypePacket parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ChecksumTypePacket(), data);
      }

      public static ChecksumTypePacket parseFrom(CodedInputByteBufferNano input)
          throws IOException {
        return new ChecksumTypePacket().mergeFrom(input);
      }
    }


    /**
     * Carries 32-bit values under fields 1, 2, 3, 5 and 6. Field 4 is neither written nor read, so
     * any field-4 data ends up in unknown fields.
     */
    public static final class ReSyncPacket extends
        ExtendableMessageNano<ReSyncPacket> {

      private static volatile ReSyncPacket[] _emptyArray;

      public static ReSyncPacket[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new ReSyncPacket[0];
            }
          }
        }
        return _emptyArray;
      }

      // field descriptors
      public int reSyncWord;
      public boolean hasReSyncWord;
      public int messageTypeVersion;
      public boolean hasMessageTypeVersion;
      /**
       * Repeated values for field 3; parsing appends to this array, and clear resets it to the
       * library's shared empty int array.
       */
      public int[] alternateMessageMappingAndType;
      public int timestampUtcSeconds;
      public boolean hasTimestampUtcSeconds;
      /**
       * The only signed varint field here, using zigzag encoding so that small negative values
       * stay short: -1 encodes as 1, a single byte.
       */
      public int offsetSeconds;
      public boolean hasOffsetSeconds;

      public ReSyncPacket() {
        clear();
      }

      public ReSyncPacket clear() {
        reSyncWord = 0;
        hasReSyncWord = false;
        messageTypeVersion = 0;
        hasMessageTypeVersion = false;
        alternateMessageMappingAndType = WireFormatNano.EMPTY_INT_ARRAY;
        timestampUtcSeconds = 0;
        hasTimestampUtcSeconds = false;
        offsetSeconds = 0;
        hasOffsetSeconds = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws IOException {
        if (this.hasReSyncWord || this.reSyncWord != 0) {
          output.writeFixed32(1, this.reSyncWord);
        }
        if (this.hasMessageTypeVersion || this.messageTypeVersion != 0) {
          output.writeFixed32(2, this.messageTypeVersion);
        }
        // Field 3 is written unpacked, with one tag per value, although mergeFrom also accepts the
        // packed form.
        if (this.alternateMessageMappingAndType != null && this.alternateMessageMappingAndType.length > 0) {
          for (int i = 0; i < this.alternateMessageMappingAndType.length; i++) {
            output.writeFixed32(3, this.alternateMessageMappingAndType[i]);
          }
        }
        if (this.hasTimestampUtcSeconds || this.timestampUtcSeconds != 0) {
          output.writeFixed32(5, this.timestampUtcSeconds);
        }
        if (this.hasOffsetSeconds || this.offsetSeconds != 0) {
          output.writeSInt32(6, this.offsetSeconds);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.hasReSyncWord || this.reSyncWord != 0) {
          size += CodedOutputByteBufferNano.computeFixed32Size(1, this.reSyncWord);
        }
        if (this.hasMessageTypeVersion || this.messageTypeVersion != 0) {
          size += CodedOutputByteBufferNano.computeFixed32Size(2, this.messageTypeVersion);
        }
        if (this.alternateMessageMappingAndType != null && this.alternateMessageMappingAndType.length > 0) {
          {
            // Each element costs 4 data bytes plus the one-byte tag 29; for example, 3 elements
            // add 12 + 3 = 15 bytes. This must stay in step with the unpacked writing in writeTo.
            int dataSize = 0;
            dataSize = 4 * this.alternateMessageMappingAndType.length;
            size += dataSize;
            size += 1 * this.alternateMessageMappingAndType.length;
          }
        }
        if (this.hasTimestampUtcSeconds || this.timestampUtcSeconds != 0) {
          size += CodedOutputByteBufferNano.computeFixed32Size(5, this.timestampUtcSeconds);
        }
        if (this.hasOffsetSeconds || this.offsetSeconds != 0) {
          size += CodedOutputByteBufferNano.computeSInt32Size(6, this.offsetSeconds);
        }
        return size;
      }

      @Override
      public ReSyncPacket mergeFrom(
              CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          if (tag == 0) {
            return this;
          }

          switch (tag) {
            // Tags 13, 21 and 45 are fields 1, 2 and 5 as fixed32 (wire type 5); tag 48 is field 6
            // as a varint (6 << 3 | 0).
            case 13: {
              this.reSyncWord = input.readFixed32();
              this.hasReSyncWord = true;
              break;
            }
            case 21: {
              this.messageTypeVersion = input.readFixed32();
              this.hasMessageTypeVersion = true;
              break;
            }
            // Tag 26 is field 3 in packed form (3 << 3 | 2): one length prefix followed by raw
            // 4-byte values.
            case 26: {
              int length = input.readRawVarint32();
              // pushLimit caps reads at the packed length so the loop cannot run past it; popLimit
              // afterwards restores the enclosing limit.
              int limitAltMT = input.pushLimit(length);
              // Each value takes four bytes, so a 12-byte packed body yields 3 ints, which are
              // appended after any values already held.
              int arrayLength = length / 4;
              int i = this.alternateMessageMappingAndType == null ? 0 : this.alternateMessageMappingAndType.length;
              int[] newArray =
                  new int[i + arrayLength];
              if (i != 0) {
                System.arraycopy(this.alternateMessageMappingAndType, 0, newArray, 0, i);
              }
              for (; i < newArray.length; i++) {
                newArray[i] = input.readFixed32();
              }
              this.alternateMessageMappingAndType = newArray;
              input.popLimit(limitAltMT);
              break;
            }
            // Tag 29 is field 3 in unpacked form, one tag per value. Consecutive occurrences are
            // counted in advance and read as one run, as in BasicMessage.mergeFrom.
            case 29: {
              int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 29);
              int i = this.alternateMessageMappingAndType == null ? 0 : this.alternateMessageMappingAndType.length;
              int[] newArray =
                  new int[i + arrayLength];
              if (i != 0) {
                System.arraycopy(this.alternateMessageMappingAndType, 0, newArray, 0, i);
              }
              // Each value before the last consumes the following tag, which is another 29; the
              // last one leaves the next tag for the outer loop.
              for (; i < newArray.length - 1; i++) {
                newArray[i] = input.readFixed32();
                input.readTag();
              }
              // Last one without readTag.
              newArray[i] = input.readFixed32();
              this.alternateMessageMappingAndType = newArray;
              break;
            }
            case 45: {
              this.timestampUtcSeconds = input.readFixed32();
              this.hasTimestampUtcSeconds = true;
              break;
            }
            case 48: {
              // readSInt32 reverses the zigzag mapping, so a wire value of 3 yields -2.
              this.offsetSeconds = input.readSInt32();
              this.hasOffsetSeconds = true;
              break;
            }
            default: {
              if (!storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
          }
        }
      }

      public static ReSyncPacket parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ReSyncPacket(), data);
      }

      public static ReSyncPacket parseFrom(CodedInputByteBufferNano input)
          throws IOException {
        return new ReSyncPacket().mergeFrom(input);
      }
    }


    /**
     * Carries an opaque byte payload in field 1, kept exactly as read.
     */
    public static final class Packet extends
        ExtendableMessageNano<Packet> {

      private static volatile Packet[] _emptyArray;

      public static Packet[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new Packet[0];
            }
          }
        }
        return _emptyArray;
      }

      // field descriptors
      public byte[] contents;
      /**
       * Non-empty contents are emitted even without this flag; the flag also forces an empty array
       * to be written.
       */
      public boolean hasContents;

      public Packet() {
        clear();
      }

      public Packet clear() {
        contents = WireFormatNano.EMPTY_BYTES;
        hasContents = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws IOException {
        // Arrays.equals compares contents, so any zero-length array counts as empty, not only the
        // shared EMPTY_BYTES instance.
        if (this.hasContents || !Arrays.equals(this.contents, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(1, this.contents);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.hasContents || !Arrays.equals(this.contents, WireFormatNano.EMPTY_BYTES)) {
          // computeBytesSize counts the tag, a varint length prefix and the bytes themselves; for
          // example, 200 bytes take 1 + 2 + 200 = 203.
          size += CodedOutputByteBufferNano.computeBytesSize(1, this.contents);
        }
        return size;
      }

      @Override
      public Packet mergeFrom(
              CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          if (tag == 0) {
            return this;
          }

          switch (tag) {
            // Tag 10 is field 1 as length-delimited bytes; a second occurrence replaces the first
            // instead of being concatenated to it.
            case 10: {
              this.contents = input.readBytes();
              this.hasContents = true;
              break;
            }
            default: {
              if (!storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
          }
        }
      }

      public static Packet parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Packet(), data);
      }

      public static Packet parseFrom(CodedInputByteBufferNano input)
          throws IOException {
        return new Packet().mergeFrom(input);
      }
    }


    /**
     * Has the same layout and encoding as Packet; PacketWrapper tells the two apart only by case 8
     * versus case 9.
     */
    public static final class ChecksumPacket extends
        ExtendableMessageNano<ChecksumPacket> {

      private static volatile ChecksumPacket[] _emptyArray;

      public static ChecksumPacket[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new ChecksumPacket[0];
            }
          }
        }
        return _emptyArray;
      }

      // field descriptors
      public byte[] contents;
      public boolean hasContents;

      public ChecksumPacket() {
        clear();
      }

      public ChecksumPacket clear() {
        contents = WireFormatNano.EMPTY_BYTES;
        hasContents = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws IOException {
        // Written under the same rule as Packet: the flag is set, or the contents are non-empty.
        if (this.hasContents || !Arrays.equals(this.contents, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(1, this.contents);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.hasContents || !Arrays.equals(this.contents, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano.computeBytesSize(1, this.contents);
        }
        return size;
      }

      @Override
      public ChecksumPacket mergeFrom(
              CodedInputByteBufferNano input) throws IOException {
        while (true) {
          int tag = input.readTag();
          if (tag == 0) {
            return this;
          }

          switch (tag) {
            // If field 1 appears more than once, only the last occurrence is kept.
            case 10: {
              this.contents = input.readBytes();
              this.hasContents = true;
              break;
            }
            default: {
              if (!storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
          }
        }
      }

      /**
       * Parses a complete byte array into a fresh checksum payload, with malformed input reported
       * as InvalidProtocolBufferNanoException.
       */
      public static ChecksumPacket parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ChecksumPacket(), data);
      }

      public static ChecksumPacket parseFrom(CodedInputByteBufferNano input)
          throws IOException {
        return new ChecksumPacket().mergeFrom(input);
      }
    }

  }
}
