/*
 * Defines the wire messages for a stream of packets. BasicMessage holds an ordered list of
 * PacketWrapper entries under field 1, and each PacketWrapper carries at most one of four payloads
 * in fields 6 to 9: a checksum type, a re-sync record, a raw packet or a checksum. Every type
 * follows the same contract: clear() resets the defaults, computeSerializedSize() must count
 * exactly the bytes writeTo() emits, and mergeFrom() reads tags until end of input. Repeated
 * values are appended and nested payloads of the same kind are merged. Unrecognised fields are
 * kept through storeUnknownField and written again by super.writeTo, and each static emptyArray()
 * hands out one shared zero-length array per type.
 */
package com.obsatro.fitspecs.protobuf.sport;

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
 * Serves only as a namespace holding BasicMessage and its nested packet types; it declares nothing
 * else.
 */
public interface Basicmessage {

  /**
   * The shift and width constants describe bit layouts: a version in bits 8 to 15 and a type in
   * bits 16 to 31 of one word, and for alternate entries a type in bits 16 to 31 with a mapping
   * index in bits 0 to 15. The methods here never apply them.
   */
  public static final class BasicMessage extends
      ExtendableMessageNano<BasicMessage> {

    /* least significant bit offset for message version number. */

    public static final int MESSAGE_LSHIFT_VERSION = 8;

    /* 8 bits for message version number. */

    public static final int MESSAGE_BITS_VERSION = 8;

    /* least significant bit offset for packet definition type. */

    public static final int MESSAGE_LSHIFT_TYPE = 16;

    /* 16 bits for packet definition type. */

    public static final int MESSAGE_BITS_TYPE = 16;

    /* least significant bit offset for alternate message type. */

    public static final int ALT_MESSAGE_LSHIFT_TYPE = 16;

    /* sixteen bits for alternate message definition type. */

    public static final int ALT_MESSAGE_BITS_TYPE = 16;

    /* least significant bit offset for alternate message mapping. */

    public static final int ALT_MESSAGE_LSHIFT_MAPPING = 0;

    /* sixteen bits for alternate message mapping index. */

    public static final int ALT_MESSAGE_BITS_MAPPING = 16;


    /**
     * Holds the array returned by emptyArray(). It is volatile so a thread that sees it non-null
     * also sees the fully built array.
     */
    private static volatile BasicMessage[] _wrappers;

    /**
     * Repeated field 1. clear() sets it to a shared empty array rather than null, but writeTo and
     * computeSerializedSize still tolerate null and skip null elements.
     */
    public PacketWrapper[] wrapper;

    /**
     * Re-sync record: two fixed-width header words, a repeated list of alternate mapping and type
     * words, and a UTC timestamp with an offset.
     */
    public static final class ReSyncPacket extends
        ExtendableMessageNano<ReSyncPacket> {

      private static volatile ReSyncPacket[] _nodes;

      /**
       * Uses double-checked lazy creation. The unlocked check avoids taking the shared
       * LAZY_INIT_LOCK after the first call, and the second check under the lock stops two racing
       * threads from each creating an array.
       */
      public static ReSyncPacket[] emptyArray() {
        if (_nodes == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_nodes == null) {
              _nodes = new ReSyncPacket[0];
            }
          }
        }
        return _nodes;
      }

      /* re-sync signal word. */

      public int reSyncWord;

      /* re-sync signal word. */

      public boolean hasReSyncWord;

      /* message type and version number. */

      public int messageTypeVersion;

      /* message type and version number. */

      public boolean hasMessageTypeVersion;

      /* alternate message mappings and types, each written as a
       * fixed 32-bit value. */

      public int[] alternateMessageMappingAndType;

      /* seconds in utc time epoch. */

      public int timestampUtcSeconds;

      /* seconds in utc time epoch. */

      public boolean hasTimestampUtcSeconds;

      /* offset in seconds from utc. */

      public int offsetSeconds;

      /* offset in seconds from utc. */

      public boolean hasOffsetSeconds;

      public ReSyncPacket() {
        clear();
      }

      public ReSyncPacket clear() {
        reSyncWord = 0;
        hasReSyncWord = false;
        messageTypeVersion = 0;
        hasMessageTypeVersion = false;
        // Defaults to the shared empty int array, so the appending branches in mergeFrom start
        // from length 0.
        alternateMessageMappingAndType = WireFormatNano.EMPTY_INT_ARRAY;
        timestampUtcSeconds = 0;
        hasTimestampUtcSeconds = false;
        offsetSeconds = 0;
        hasOffsetSeconds = false;
        // Dropping unknownFieldData discards fields kept from earlier parses, so a cleared message
        // writes nothing extra.
        unknownFieldData = null;
        // -1 marks the serialized size as not yet computed, so the next size query recomputes it
        // instead of reusing a value from before the reset.
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws IOException {
        // A field is written when its has-flag is set or its value is non-zero. An explicitly
        // flagged zero still goes on the wire, while an untouched default is left out.
        if (hasReSyncWord
            || this.reSyncWord != 0) {
          // Fixed32 always takes 4 bytes plus a 1-byte tag, whatever the value.
          output.writeFixed32(1, this.reSyncWord);
        }
        if (hasMessageTypeVersion
            || this.messageTypeVersion != 0) {
          output.writeFixed32(2, this.messageTypeVersion);
        }
        if (this.alternateMessageMappingAndType != null
            && this.alternateMessageMappingAndType.length > 0) {
          // Each element goes out as its own tag-29 fixed32 record (unpacked), which is why
          // computeSerializedSize adds one tag byte per element.
          for (int i = 0; i < this.alternateMessageMappingAndType.length; i++) {
            output.writeFixed32(3, this.alternateMessageMappingAndType[i]);
          }
        }
        if (hasTimestampUtcSeconds
            || this.timestampUtcSeconds != 0) {
          output.writeFixed32(5, this.timestampUtcSeconds);
        }
        if (hasOffsetSeconds
            || this.offsetSeconds != 0) {
          // Zigzag encoding keeps small negative offsets short: -3600 maps to 7199, a 2-byte
          // varint, where plain int32 would spend 10 bytes on any negative value.
          output.writeSInt32(6, this.offsetSeconds);
        }
        // Appends any stored unknown fields after the known ones.
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        // Starts from the size of the stored unknown fields, so the total matches what writeTo
        // emits through super.writeTo.
        int size = super.computeSerializedSize();
        if (hasReSyncWord
            || this.reSyncWord != 0) {
          size += CodedOutputByteBufferNano
              .computeFixed32Size(1, this.reSyncWord);
        }
        if (hasMessageTypeVersion
            || this.messageTypeVersion != 0) {
          size += CodedOutputByteBufferNano
              .computeFixed32Size(2, this.messageTypeVersion);
        }
        {
          if (this.alternateMessageMappingAndType != null
              && this.alternateMessageMappingAndType.length > 0) {
            // For example, three entries give 3 × 4 = 12 data bytes plus 3 one-byte tags, 15 bytes
            // in all. This must stay in step with the per-element loop in writeTo.
            int dataSize = 4
                * this.alternateMessageMappingAndType.length;
            size += dataSize;
            size += 1 * this.alternateMessageMappingAndType.length;
          }
        }
        if (hasTimestampUtcSeconds
            || this.timestampUtcSeconds != 0) {
          size += CodedOutputByteBufferNano
              .computeFixed32Size(5, this.timestampUtcSeconds);
        }
        if (hasOffsetSeconds
            || this.offsetSeconds != 0) {
          size += CodedOutputByteBufferNano
              .computeSInt32Size(6, this.offsetSeconds);
        }
        return size;
      }

      @Override
      public ReSyncPacket mergeFrom(CodedInputByteBufferNano input)
          throws IOException {
        // Reads tag by tag until readTag returns 0 at end of input. Scalars are overwritten by
        // later occurrences, while the array field is extended.
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              return this;
            // Although written first, this branch only catches tags not listed below.
            // storeUnknownField keeps the skipped field for re-emission and returns false on an
            // end-group tag, which ends this message.
            default: {
              if (!storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            // Each case label is field number × 8 + wire type; 13 is field 1 with wire type 5
            // (fixed32).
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
            // Tag 26 is field 3 in packed form: one length prefix, then raw 4-byte values.
            case 26: {
              int length = input.readRawVarint32();
              // pushLimit caps reads at the packed block so the element loop cannot run into the
              // following fields; popLimit restores the outer limit afterwards.
              int limit = input.pushLimit(length);
              // For example, a 12-byte block gives 3 values.
              int arrayLength =
                  length / 4;
              int i =
                  this.alternateMessageMappingAndType == null ?
                      0 : this.alternateMessageMappingAndType.length;
              // New values are appended after any already held, so merging two inputs concatenates
              // their lists.
              int[] newArray = new int[i + arrayLength];
              if (i != 0) {
                System.arraycopy(this.alternateMessageMappingAndType,
                    0,
                    newArray, 0, i);
              }
              for (; i < newArray.length; i++) {
                newArray[i] = input.readFixed32();
              }
              this.alternateMessageMappingAndType = newArray;
              input.popLimit(limit);
              break;
            }
            // Tag 29 is the unpacked form of field 3, with one fixed32 per tag.
            case 29: {
              // Counts how many tag-29 records follow in a row, including the one whose tag was
              // just read, then rewinds the input, so the array is sized once for the whole run.
              int arrayLength = WireFormatNano
                  .getRepeatedFieldArrayLength(input, 29);
              int i =
                  this.alternateMessageMappingAndType == null ?
                      0 : this.alternateMessageMappingAndType.length;
              int[] newArray = new int[i + arrayLength];
              if (i != 0) {
                System.arraycopy(this.alternateMessageMappingAndType,
                    0,
                    newArray, 0, i);
              }
              // Every element but the last is followed by reading and discarding the next tag-29
              // tag. The last is read without consuming the following tag, which the outer loop
              // reads next. For example, 2 held plus a run of 3 gives length 5: indexes 2 and 3
              // consume tags, index 4 does not.
              for (; i < newArray.length - 1; i++) {
                newArray[i] = input.readFixed32();
                input.readTag();
              }
              newArray[i] = input.readFixed32();
              this.alternateMessageMappingAndType = newArray;
              break;
            }
            case 45: {
              this.timestampUtcSeconds = input.readFixed32();
              this.hasTimestampUtcSeconds = true;
              break;
            }
            // Tag 48 is field 6 as a varint, decoded with zigzag to match writeSInt32.
            case 48: {
              this.offsetSeconds = input.readSInt32();
              this.hasOffsetSeconds = true;
              break;
            }
          }
        }
      }

      /**
       * Parses a whole byte array; MessageNano.mergeFrom throws InvalidProtocolBufferNanoException
       * on malformed data.
       */
      public static ReSyncPacket parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ReSyncPacket(), data);
      }

      /**
       * Reads from the stream until its end or an end-group tag.
       */
      public static ReSyncPacket parseFrom(
          CodedInputByteBufferNano input) throws IOException {
        return new ReSyncPacket().mergeFrom(input);
      }
    }

    /**
     * Carries an opaque byte payload in field 1.
     */
    public static final class Packet extends
        ExtendableMessageNano<Packet> {

      private static volatile Packet[] _messagePackets;

      public static Packet[] emptyArray() {
        if (_messagePackets == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_messagePackets == null) {
              _messagePackets = new Packet[0];
            }
          }
        }
        return _messagePackets;
      }

      public byte[] contents;

      public boolean hasContents;

      public Packet() {
        clear();
      }

      public Packet clear() {
        this.contents = WireFormatNano.EMPTY_BYTES;
        this.hasContents = false;
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws IOException {
        // An empty array with hasContents set is still written, as a tag byte followed by a zero
        // length byte.
        if (this.hasContents
            || !Arrays.equals(this.contents, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(1, this.contents);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.hasContents
            || !Arrays.equals(this.contents, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano
              .computeBytesSize(1, this.contents);
        }
        return size;
      }

      @Override
      public Packet mergeFrom(CodedInputByteBufferNano input)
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
            // Tag 10 is field 1, length-delimited. A repeated occurrence replaces the earlier
            // bytes rather than concatenating them.
            case 10: {
              this.contents = input.readBytes();
              this.hasContents = true;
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
     * Has the same layout as Packet, a single bytes field 1. It is a separate type so
     * PacketWrapper can tell the two apart by field number.
     */
    public static final class ChecksumPacket extends
        ExtendableMessageNano<ChecksumPacket> {

      private static volatile ChecksumPacket[] _wrappers;

      public static ChecksumPacket[] emptyArray() {
        if (_wrappers == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_wrappers == null) {
              _wrappers = new ChecksumPacket[0];
            }
          }
        }
        return _wrappers;
      }

      public byte[] contents;

      public boolean hasContents;

      public ChecksumPacket() {
        clear();
      }

      public ChecksumPacket clear() {
        this.contents = WireFormatNano.EMPTY_BYTES;
        this.hasContents = false;
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(CodedOutputByteBufferNano output)
          throws IOException {
        if (this.hasContents
            || !Arrays.equals(this.contents, WireFormatNano.EMPTY_BYTES)) {
          output.writeBytes(1, this.contents);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.hasContents
            || !Arrays.equals(this.contents, WireFormatNano.EMPTY_BYTES)) {
          size += CodedOutputByteBufferNano
              .computeBytesSize(1, this.contents);
        }
        return size;
      }

      @Override
      public ChecksumPacket mergeFrom(CodedInputByteBufferNano input)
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
            case 10: {
              this.contents = input.readBytes();
              this.hasContents = true;
              break;
            }
          }
        }
      }

      public static ChecksumPacket parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ChecksumPacket(), data);
      }

      public static ChecksumPacket parseFrom(
          CodedInputByteBufferNano input) throws IOException {
        return new ChecksumPacket().mergeFrom(input);
      }
    }

    /**
     * Holds a single signed checksum type number as sfixed32 field 1.
     */
    public static final class ChecksumTypePacket extends
        ExtendableMessageNano<ChecksumTypePacket> {

      private static volatile ChecksumTypePacket[] _descriptors;

      public static ChecksumTypePacket[] emptyArray() {
        if (_descriptors == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_descriptors == null) {
              _descriptors = new ChecksumTypePacket[0];
            }
          }
        }
        return _descriptors;
      }

      /* Checksum type number. */

      public int checksumType;

      /* Checksum type number. */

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
        if (hasChecksumType
            || this.checksumType != 0) {
          // sfixed32 stores the value in 4 bytes as two's complement, so negative numbers cost no
          // more than positive ones.
          output.writeSFixed32(1, this.checksumType);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (hasChecksumType
            || this.checksumType != 0) {
          size += CodedOutputByteBufferNano
              .computeSFixed32Size(1, this.checksumType);
        }
        return size;
      }

      @Override
      public ChecksumTypePacket mergeFrom(CodedInputByteBufferNano input)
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
            // Tag 13 is field 1 with wire type 5; readSFixed32 reads the 4 bytes back as a signed
            // int.
            case 13: {
              this.checksumType = input.readSFixed32();
              this.hasChecksumType = true;
              break;
            }
          }
        }
      }

      public static ChecksumTypePacket parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ChecksumTypePacket(), data);
      }

      public static ChecksumTypePacket parseFrom(
          CodedInputByteBufferNano input) throws IOException {
        return new ChecksumTypePacket().mergeFrom(input);
      }
    }

    /**
     * Holds at most one payload. packetsCase_ records which of fields 6 to 9 is set (0 for none),
     * and packets_ holds the object, cast on each access according to the case.
     */
    public static final class PacketWrapper extends
        ExtendableMessageNano<PacketWrapper> {

      private static volatile PacketWrapper[] _nodes;

      public static PacketWrapper[] emptyArray() {
        if (_nodes == null) {
          synchronized (InternalNano.LAZY_INIT_LOCK) {
            if (_nodes == null) {
              _nodes = new PacketWrapper[0];
            }
          }
        }
        return _nodes;
      }

      public PacketWrapper() {
        clear();
      }

      public boolean hasChecksumTypePacket() {
        return packetsCase_ == 6;
      }

      /**
       * Returns null rather than throwing when another payload, or none, is set.
       */
      public ChecksumTypePacket getChecksumTypePacket() {
        if (packetsCase_ == 6) {
          return (ChecksumTypePacket) packets_;
        }
        return null;
      }

      /**
       * Setting any payload replaces whichever one was held before. Null is rejected, so the
       * setters never leave packets_ null with a case set.
       */
      public PacketWrapper setChecksumTypePacket(
          ChecksumTypePacket value) {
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

      public PacketWrapper setReSyncPacket(
          ReSyncPacket value) {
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

      public PacketWrapper setChecksumPacket(
          ChecksumPacket value) {
        if (value == null) {
          throw new NullPointerException();
        }
        packetsCase_ = 9;
        packets_ = value;
        return this;
      }

      /**
       * Case numbers equal the payload field numbers, so writeTo and mergeFrom use the same values
       * for both.
       */
      private int packetsCase_ = 0;
      private Object packets_;

      public int getPacketsCase() {
          return this.packetsCase_;
      }

      /**
       * Resets to the no-payload state, after which writeTo emits only unknown fields.
       */
      public PacketWrapper clearPackets() {
        packetsCase_ = 0;
        packets_ = null;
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
        // At most one of these branches matches, since packetsCase_ holds a single value.
        if (packetsCase_ == 6) {
          output.writeMessage(6, (ChecksumTypePacket) packets_);
        }
        if (packetsCase_ == 7) {
          output.writeMessage(7, (ReSyncPacket) packets_);
        }
        if (packetsCase_ == 8) {
          output.writeMessage(8, (Packet) packets_);
        }
        if (packetsCase_ == 9) {
          output.writeMessage(9, (ChecksumPacket) packets_);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Must test the same cases as writeTo; computeMessageSize includes the tag and the nested
        // length prefix.
        if (packetsCase_ == 6) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(6, (ChecksumTypePacket) packets_);
        }
        if (packetsCase_ == 7) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(7, (ReSyncPacket) packets_);
        }
        if (packetsCase_ == 8) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(8, (Packet) packets_);
        }
        if (packetsCase_ == 9) {
          size += CodedOutputByteBufferNano
              .computeMessageSize(9, (ChecksumPacket) packets_);
        }
        return size;
      }

      @Override
      public PacketWrapper mergeFrom(CodedInputByteBufferNano input)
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
            // Tag 50 is field 6, length-delimited. If the same payload kind is already held, the
            // nested message is merged into it; otherwise a fresh one replaces whatever was there,
            // so the last kind seen wins.
            case 50: {
              if (packetsCase_ != 6) {
                packets_ = new ChecksumTypePacket();
              }
              input.readMessage((ChecksumTypePacket) packets_);
              packetsCase_ = 6;
              break;
            }
            case 58: {
              if (packetsCase_ != 7) {
                packets_ = new ReSyncPacket();
              }
              input.readMessage((ReSyncPacket) packets_);
              packetsCase_ = 7;
              break;
            }
            case 66: {
              if (packetsCase_ != 8) {
                packets_ = new Packet();
              }
              input.readMessage((Packet) packets_);
              packetsCase_ = 8;
              break;
            }
            case 74: {
              if (packetsCase_ != 9) {
                packets_ = new ChecksumPacket();
              }
              input.readMessage((ChecksumPacket) packets_);
              packetsCase_ = 9;
              break;
            }
          }
        }
      }

      public static PacketWrapper parseFrom(byte[] data)
          throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PacketWrapper(), data);
      }

      public static PacketWrapper parseFrom(
          CodedInputByteBufferNano input) throws IOException {
        return new PacketWrapper().mergeFrom(input);
      }
    }

    /**
     * Returns the shared zero-length array, created once with the same double-checked pattern as
     * the nested types.
     */
    public static BasicMessage[] emptyArray() {
      if (_wrappers == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_wrappers == null) {
            _wrappers = new BasicMessage[0];
          }
        }
      }
      return _wrappers;
    }

    public BasicMessage() {
      clear();
    }

    public BasicMessage clear() {
      // Starts from PacketWrapper's shared empty array, so an empty message needs no allocation.
      // mergeFrom builds a new array instead of writing into it.
      wrapper = PacketWrapper.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (wrapper != null
          && wrapper.length > 0) {
        for (int i = 0; i < wrapper.length; i++) {
          PacketWrapper element = wrapper[i];
          // Null slots are skipped here and in computeSerializedSize alike, keeping the size count
          // equal to the bytes written.
          if (element != null) {
            // Each wrapper becomes its own field 1 record, prefixed by its size.
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (wrapper != null
          && wrapper.length > 0) {
        for (int i = 0; i < wrapper.length; i++) {
          PacketWrapper element = wrapper[i];
          if (element != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public BasicMessage mergeFrom(CodedInputByteBufferNano input)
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
          // Tag 10 is field 1, length-delimited. A run of consecutive wrappers is counted first so
          // the array grows once.
          case 10: {
            int arrayLength = WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            int i = wrapper == null ? 0 : wrapper.length;
            PacketWrapper[] newArray = new PacketWrapper[i + arrayLength];
            if (i != 0) {
              System
                  .arraycopy(wrapper, 0, newArray, 0, i);
            }
            // As with the unpacked ints in ReSyncPacket, all but the last element consume the next
            // tag-10 tag, and the last leaves the following tag for the outer loop. A fresh
            // PacketWrapper is made per entry, so entries are appended, never merged.
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new PacketWrapper();
              input.readMessage(newArray[i]);
              input.readTag();
            }
            newArray[i] = new PacketWrapper();
            input.readMessage(newArray[i]);
            wrapper = newArray;
            break;
          }
        }
      }
    }

    /**
     * Parses a whole byte array into a new message, reporting malformed data as
     * InvalidProtocolBufferNanoException.
     */
    public static BasicMessage parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new BasicMessage(), data);
    }

    public static BasicMessage parseFrom(
        CodedInputByteBufferNano input) throws IOException {
      return new BasicMessage().mergeFrom(input);
    }
  }
}
