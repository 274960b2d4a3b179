/*
 * Protobuf nano message classes for golf event data, with the FileVersion enum held as int
 * constants on the interface. FileVerInfo carries a single version number, and GolfMsg holds a
 * list of PacketWrapper entries. Each PacketWrapper carries at most one packet; the golf-event
 * packet wraps GolfEventContents, which stamps time, offset, round and sequence numbers on at most
 * one event record (round start, hole change, swing, edited distance, score or deletion). Every
 * message follows the same cycle: the constructor calls clear() to set declared defaults,
 * mergeFrom loops over wire tags until the input ends, and writeTo and computeSerializedSize test
 * identical conditions so that the computed size matches the bytes written. Enum-typed fields are
 * plain ints, and mergeFrom filters them against the constants declared here.
 */
package com.obsatro.fitspecs.protobuf.golf;

/**
 * Interface fields are implicitly public static final, so the FileVersion constants below are
 * compile-time ints that the message classes use directly in switch case labels.
 */
public interface Golfevent {

  // Enums

  int FILE_VERSION_UNKNOWN = 0;
  /**
   * <code>FILE_VERSION = 1;</code>
   */
  int FILE_VERSION = 1;
  /**
   * Shares the value 1 with FILE_VERSION, so the single case label for it in FileVerInfo.mergeFrom
   * also accepts FILE_VERSION; Java rejects two case labels with the same value, so only one of
   * them can appear in that switch.
   */
  int FILE_VERSION_ONE = 1;
  /**
   * Like every FileVersion constant, this one is listed in FileVerInfo.mergeFrom; a version read
   * from the wire that matches none of the listed constants is discarded rather than stored.
   */
  int FILE_VERSION_TWO = 2;
  /**
   * <code>FILE_VERSION_THREE = 3;</code>
   */
  int FILE_VERSION_THREE = 3;
  /**
   * <code>FILE_VERSION_FOUR = 4;</code>
   */
  int FILE_VERSION_FOUR = 4;
  /**
   * <code>FILE_VERSION_FAKE_HIGH_NUMBER = 32767;</code>
   */
  int FILE_VERSION_FAKE_HIGH_NUMBER = 32767;

  // Messages

  public static final class FileVerInfo extends
      com.google.protobuf.nano.ExtendableMessageNano<FileVerInfo> {

    /**
     * Cached zero-length array handed out by emptyArray(); volatile so that a thread that sees it
     * non-null outside the lock also sees the finished array under double-checked locking.
     */
    private static volatile FileVerInfo[] _emptyArray;
    /**
     * Returns one shared zero-length array so repeated fields of this type can start empty without
     * allocating each time; the first call allocates under the library-wide lazy-init lock, and
     * later calls return without locking.
     */
    public static FileVerInfo[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          // The second null check inside the lock stops two threads that both saw null before the
          // lock from each allocating and publishing a different array.
          if (_emptyArray == null) {
            _emptyArray = new FileVerInfo[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * <pre>
     * default = FILE_VERSION;
     * </pre>
     *
     * <code>optional .FileVersion file_version = 1 [default = FILE_VERSION_ONE];</code>
     */
    public int fileVersion;
    /**
     * <code>optional .FileVersion file_version = 1 [default = FILE_VERSION_ONE];</code>
     */
    public boolean hasFileVersion;

    /**
     * Calls clear() so the fields start at their declared defaults rather than Java zero values;
     * without it fileVersion would start at 0 instead of FILE_VERSION.
     */
    public FileVerInfo() {
      clear();
    }

    /**
     * Resets fileVersion to FILE_VERSION (1) with presence false, drops any retained unknown
     * fields and sets cachedSize to -1 so that a later size query recomputes rather than reusing a
     * stale value; returns this so calls can chain.
     */
    public FileVerInfo clear() {
      fileVersion = Golfevent.FILE_VERSION;
      hasFileVersion = false;
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Writes field 1 when the value differs from the default or was marked present. A fresh
      // object (1, has false) writes nothing; fileVersion 2 writes tag 8 then varint 2; a parsed 1
      // is written again because mergeFrom sets hasFileVersion.
      if (fileVersion != Golfevent.FILE_VERSION || hasFileVersion) {
        output.writeInt32(1, fileVersion);
      }
      // The superclass then appends any unknown fields kept by mergeFrom, so fields this class
      // does not know survive a parse-then-write round trip.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Starts from the size of the data the superclass will write and adds field 1 under exactly
      // the condition used in writeTo; if the two conditions differ, a parent's length prefix
      // would disagree with the bytes actually written.
      int size = super.computeSerializedSize();
      if (fileVersion != Golfevent.FILE_VERSION || hasFileVersion) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano
            .computeInt32Size(1, fileVersion);
      }
      return size;
    }

    @Override
    public FileVerInfo mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      while (true) {
        // readTag returns 0 when the input (or the current length limit) is exhausted, which case
        // 0 turns into a normal return of this.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            // Tags not handled below go to storeUnknownField, which keeps the field for
            // re-serialisation; a false result, as for an end-group tag, ends this message's
            // parse.
            if (!storeUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          // Tag 8 is field 1 with varint wire type (1 << 3 | 0 = 8).
          case 8: {
            int value = input.readInt32();
            // Only the listed versions are kept; any other value, for example 5, is read off the
            // wire and discarded, leaving both fileVersion and hasFileVersion as they were before
            // this tag.
            switch (value) {
              case Golfevent.FILE_VERSION_UNKNOWN:
              case Golfevent.FILE_VERSION_ONE:
              case Golfevent.FILE_VERSION_TWO:
              case Golfevent.FILE_VERSION_THREE:
              case Golfevent.FILE_VERSION_FOUR:
              case Golfevent.FILE_VERSION_FAKE_HIGH_NUMBER:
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
     * Builds a fresh instance and lets MessageNano.mergeFrom fill it from the whole array;
     * malformed input surfaces as InvalidProtocolBufferNanoException instead of a partly filled
     * result.
     */
    public static FileVerInfo parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new FileVerInfo(), data);
    }

    /**
     * Stream variant: reads from the input until readTag yields 0 at its end or current limit;
     * read failures propagate as IOException.
     */
    public static FileVerInfo parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new FileVerInfo().mergeFrom(input);
    }
  }

  /**
   * Top-level container whose only field is the repeated PacketWrapper list under field 1; it also
   * hosts the nested message classes and the int constants for the AutoOrManual, ShotType,
   * ClubType and AreaType enums.
   */
  public static final class GolfMsg extends
      com.google.protobuf.nano.ExtendableMessageNano<GolfMsg> {

    private static volatile GolfMsg[] _emptyArray;
    /**
     * Same lazily built shared zero-length array pattern as FileVerInfo.emptyArray, guarded by the
     * same library lock object.
     */
    public static GolfMsg[] emptyArray() {
      // Lazily initializes the empty array
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GolfMsg[0];
          }
        }
      }
      return _emptyArray;
    }

    /**
     * <code>repeated .GolfMsg.PacketWrapper wrapper = 1;</code>
     */
    public PacketWrapper[] wrapper;

    /**
     * Holds at most one packet chosen among fields 6 to 9: packetsCase_ names the field number (0
     * for none) and packets_ holds the object, which the typed getters cast back according to that
     * number.
     */
    public static final class PacketWrapper extends
        com.google.protobuf.nano.ExtendableMessageNano<PacketWrapper> {

      private static volatile PacketWrapper[] _emptyArray;
      /**
       * Used by GolfMsg.clear() so a fresh GolfMsg's wrapper list is this shared empty array
       * rather than null.
       */
      public static PacketWrapper[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new PacketWrapper[0];
            }
          }
        }
        return _emptyArray;
      }

      /**
       * Current oneof value; its runtime type must match packetsCase_, because writeTo and
       * computeSerializedSize cast it by case number without an instanceof check.
       */
      private Object packets_;
      /**
       * 0 means no packet is set; otherwise it holds 6, 7, 8 or 9, the field number of the packet
       * in packets_.
       */
      private int packetsCase_ = 0;

      /**
       * <code>optional .ChecksumTypePacket checksum_type_packet = 6;</code>
       */
      public static final int CHECKSUM_TYPE_PACKET_FIELD_NUMBER = 6;
      /**
       * <code>optional .ReSyncPacket re_sync_packet = 7;</code>
       */
      public static final int RE_SYNC_PACKET_FIELD_NUMBER = 7;
      /**
       * <code>optional .GolfEventPacket golfeventpacket = 8;</code>
       */
      public static final int GOLFEVENTPACKET_FIELD_NUMBER = 8;
      /**
       * <code>optional .ChecksumPacket checksum_packet = 9;</code>
       */
      public static final int CHECKSUM_PACKET_FIELD_NUMBER = 9;

      public PacketWrapper() {
        clear();
      }

      /**
       * Returns the field number of the packet now held, or 0, so callers can switch on it against
       * the *_FIELD_NUMBER constants.
       */
      public int getPacketsCase() {
        return packetsCase_;
      }

      /**
       * Resets case and value together so the two never disagree; afterwards every has* method
       * returns false and every getter returns null.
       */
      public PacketWrapper clearPackets() {
        packetsCase_ = 0;
        packets_ = null;
        return this;
      }

      /**
       * Clears the oneof through clearPackets, then drops unknown fields and the cached size,
       * matching what the constructor relies on.
       */
      public PacketWrapper clear() {
        clearPackets();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * <code>optional .ChecksumTypePacket checksum_type_packet = 6;</code>
       */
      public boolean hasChecksumTypePacket() {
        // True only while case 6 is selected; setting any other packet afterwards makes this false
        // again.
        return packetsCase_ == 6;
      }
      /**
       * <code>optional .ChecksumTypePacket checksum_type_packet = 6;</code>
       */
      public com.obsatro.fitspecs.protobuf.sport.Basicmessage.BasicMessage.ChecksumTypePacket getChecksumTypePacket() {
        // Returns null unless case 6 is selected, so asking for a packet that is not held never
        // throws ClassCastException.
        if (packetsCase_ == 6) {
          return (com.obsatro.fitspecs.protobuf.sport.Basicmessage.BasicMessage.ChecksumTypePacket) packets_;
        }
        return null;
      }
      /**
       * <code>optional .ChecksumTypePacket checksum_type_packet = 6;</code>
       */
      public PacketWrapper setChecksumTypePacket(com.obsatro.fitspecs.protobuf.sport.Basicmessage.BasicMessage.ChecksumTypePacket value) {
        // Null is refused so a selected case never points at null, which writeTo would otherwise
        // pass to writeMessage.
        if (value == null) {
          throw new NullPointerException();
        }
        // Selecting case 6 replaces whatever packet was held: after setChecksumTypePacket,
        // hasReSyncPacket is false and getReSyncPacket returns null.
        packetsCase_ = 6;
        packets_ = value;
        return this;
      }

      /**
       * <code>optional .ReSyncPacket re_sync_packet = 7;</code>
       */
      public boolean hasReSyncPacket() {
        return packetsCase_ == 7;
      }
      /**
       * <code>optional .ReSyncPacket re_sync_packet = 7;</code>
       */
      public com.obsatro.fitspecs.protobuf.sport.Basicmessage.BasicMessage.ReSyncPacket getReSyncPacket() {
        // Returns null unless case 7 is selected; the cast is valid because setReSyncPacket and
        // mergeFrom are the only code shown that sets case 7, and both store a ReSyncPacket.
        if (packetsCase_ == 7) {
          return (com.obsatro.fitspecs.protobuf.sport.Basicmessage.BasicMessage.ReSyncPacket) packets_;
        }
        return null;
      }
      /**
       * <code>optional .ReSyncPacket re_sync_packet = 7;</code>
       */
      public PacketWrapper setReSyncPacket(com.obsatro.fitspecs.protobuf.sport.Basicmessage.BasicMessage.ReSyncPacket value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Switches the oneof to field 7, discarding any previously held packet of another type.
        packetsCase_ = 7;
        packets_ = value;
        return this;
      }

      /**
       * <code>optional .GolfEventPacket golfeventpacket = 8;</code>
       */
      public boolean hasGolfeventpacket() {
        return packetsCase_ == 8;
      }
      /**
       * <code>optional .GolfEventPacket golfeventpacket = 8;</code>
       */
      public GolfEventPacket getGolfeventpacket() {
        if (packetsCase_ == 8) {
          // Case 8 holds a GolfEventPacket declared in this file; the other three packet types
          // come from the Basicmessage classes of the sport package.
          return (GolfEventPacket) packets_;
        }
        return null;
      }
      /**
       * <code>optional .GolfEventPacket golfeventpacket = 8;</code>
       */
      public PacketWrapper setGolfeventpacket(GolfEventPacket value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Switches the oneof to field 8; a later set of any other packet drops this
        // GolfEventPacket from the wrapper.
        packetsCase_ = 8;
        packets_ = value;
        return this;
      }

      /**
       * <code>optional .ChecksumPacket checksum_packet = 9;</code>
       */
      public boolean hasChecksumPacket() {
        return packetsCase_ == 9;
      }
      /**
       * <code>optional .ChecksumPacket checksum_packet = 9;</code>
       */
      public com.obsatro.fitspecs.protobuf.sport.Basicmessage.BasicMessage.ChecksumPacket getChecksumPacket() {
        // Returns null unless case 9 is selected.
        if (packetsCase_ == 9) {
          return (com.obsatro.fitspecs.protobuf.sport.Basicmessage.BasicMessage.ChecksumPacket) packets_;
        }
        return null;
      }
      /**
       * <code>optional .ChecksumPacket checksum_packet = 9;</code>
       */
      public PacketWrapper setChecksumPacket(com.obsatro.fitspecs.protobuf.sport.Basicmessage.BasicMessage.ChecksumPacket value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Switches the oneof to field 9, replacing any packet held before.
        packetsCase_ = 9;
        packets_ = value;
        return this;
      }

      @Override
      public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
          throws java.io.IOException {
        // Emits only the selected packet, as a length-prefixed message under its own field number;
        // at most one branch fires because packetsCase_ holds a single value, and case 0 writes no
        // packet at all.
        if (packetsCase_ == 6) {
          output.writeMessage(6, (com.obsatro.fitspecs.protobuf.sport.Basicmessage.BasicMessage.ChecksumTypePacket) packets_);
        }
        if (packetsCase_ == 7) {
          output.writeMessage(7, (com.obsatro.fitspecs.protobuf.sport.Basicmessage.BasicMessage.ReSyncPacket) packets_);
        }
        if (packetsCase_ == 8) {
          output.writeMessage(8, (GolfEventPacket) packets_);
        }
        if (packetsCase_ == 9) {
          output.writeMessage(9, (com.obsatro.fitspecs.protobuf.sport.Basicmessage.BasicMessage.ChecksumPacket) packets_);
        }
        // Unknown fields kept from parsing are written after the selected packet.
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        // Mirrors writeTo branch for branch; each computeMessageSize covers the tag, the length
        // prefix and the nested message bytes.
        int size = super.computeSerializedSize();
        if (packetsCase_ == 6) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(6, (com.obsatro.fitspecs.protobuf.sport.Basicmessage.BasicMessage.ChecksumTypePacket) packets_);
        }
        if (packetsCase_ == 7) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(7, (com.obsatro.fitspecs.protobuf.sport.Basicmessage.BasicMessage.ReSyncPacket) packets_);
        }
        if (packetsCase_ == 8) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(8, (GolfEventPacket) packets_);
        }
        if (packetsCase_ == 9) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(9, (com.obsatro.fitspecs.protobuf.sport.Basicmessage.BasicMessage.ChecksumPacket) packets_);
        }
        return size;
      }

      @Override
      public PacketWrapper mergeFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
        while (true) {
          int tag = input.readTag();
          // Tags 50, 58, 66 and 74 are fields 6 to 9 with wire type 2 (field << 3 | 2); anything
          // else goes to the default branch.
          switch (tag) {
            case 0:
              return this;
            default: {
              if (!storeUnknownField(input, tag)) {
                return this;
              }
              break;
            }
            // Tag 50 is field 6. If case 6 is already selected the bytes merge into the held
            // packet, so two occurrences combine their fields; if another packet was held, it is
            // replaced by a fresh ChecksumTypePacket before reading.
            case 50: {
              if (packetsCase_ != 6) {
                packets_ = new com.obsatro.fitspecs.protobuf.sport.Basicmessage.BasicMessage.ChecksumTypePacket();
              }
              input.readMessage((com.obsatro.fitspecs.protobuf.sport.Basicmessage.BasicMessage.ChecksumTypePacket) packets_);
              packetsCase_ = 6;
              break;
            }
            // Tag 58 is field 7 (7 << 3 | 2); the same reuse-or-replace rule applies to the
            // ReSyncPacket.
            case 58: {
              if (packetsCase_ != 7) {
                packets_ = new com.obsatro.fitspecs.protobuf.sport.Basicmessage.BasicMessage.ReSyncPacket();
              }
              input.readMessage((com.obsatro.fitspecs.protobuf.sport.Basicmessage.BasicMessage.ReSyncPacket) packets_);
              packetsCase_ = 7;
              break;
            }
            // Tag 66 is field 8 (8 << 3 | 2); an existing GolfEventPacket is merged into,
            // otherwise a new one is created.
            case 66: {
              if (packetsCase_ != 8) {
                packets_ = new GolfEventPacket();
              }
              input.readMessage((GolfEventPacket) packets_);
              packetsCase_ = 8;
              break;
            }
            // Tag 74 is field 9 (9 << 3 | 2); merges into a held ChecksumPacket or replaces a
            // different packet.
            case 74: {
              if (packetsCase_ != 9) {
                packets_ = new com.obsatro.fitspecs.protobuf.sport.Basicmessage.BasicMessage.ChecksumPacket();
              }
              input.readMessage((com.obsatro.fitspecs.protobuf.sport.Basicmessage.BasicMessage.ChecksumPacket) packets_);
              packetsCase_ = 9;
              break;
            }
          }
        }
      }

      /**
       * Parses one PacketWrapper from a whole byte array into a fresh instance.
       */
      public static PacketWrapper parseFrom(byte[] data)
          throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new PacketWrapper(), data);
      }

      public static PacketWrapper parseFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
        return new PacketWrapper().mergeFrom(input);
      }
    }

    /**
     * Wraps a single optional GolfEventContents under field 1; a null contents means the field is
     * absent and is not written.
     */
    public static final class GolfEventPacket extends
        com.google.protobuf.nano.ExtendableMessageNano<GolfEventPacket> {

      private static volatile GolfEventPacket[] _emptyArray;
      /**
       * Shared zero-length GolfEventPacket array, built once under the library lock.
       */
      public static GolfEventPacket[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new GolfEventPacket[0];
            }
          }
        }
        return _emptyArray;
      }

      /**
       * <code>optional .GolfEventContents contents = 1;</code>
       */
      public GolfEventContents contents;

      public GolfEventPacket() {
        clear();
      }

      public GolfEventPacket clear() {
        // Null marks contents as absent; writeTo and computeSerializedSize both skip it in that
        // state.
        contents = null;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
          throws java.io.IOException {
        // A non-null but empty contents is still written, as tag 10 followed by length 0, two
        // bytes in total, so presence survives a round trip.
        if (contents != null) {
          output.writeMessage(1, contents);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        // Adds field 1 under the same non-null test as writeTo.
        int size = super.computeSerializedSize();
        if (contents != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(1, contents);
        }
        return size;
      }

      @Override
      public GolfEventPacket mergeFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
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
            // Tag 10 is field 1 with wire type 2; an existing contents object is reused so
            // repeated occurrences merge into it instead of replacing it.
            case 10: {
              if (contents == null) {
                contents = new GolfEventContents();
              }
              input.readMessage(contents);
              break;
            }
          }
        }
      }

      /**
       * Parses one GolfEventPacket from a byte array.
       */
      public static GolfEventPacket parseFrom(byte[] data)
          throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new GolfEventPacket(), data);
      }

      public static GolfEventPacket parseFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
        return new GolfEventPacket().mergeFrom(input);
      }
    }

    /**
     * Header fields 1 to 4 (time, offset, round id, sequence number) plus a oneof over the event
     * records in fields 21 to 26, tracked by golfEventCase_ and golfEvent_ the same way
     * PacketWrapper tracks its packets.
     */
    public static final class GolfEventContents extends
        com.google.protobuf.nano.ExtendableMessageNano<GolfEventContents> {

      private static volatile GolfEventContents[] _emptyArray;
      /**
       * Shared zero-length GolfEventContents array, lazily created with double-checked locking.
       */
      public static GolfEventContents[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new GolfEventContents[0];
            }
          }
        }
        return _emptyArray;
      }

      /**
       * <code>required fixed32 unixtime = 1;</code>
       */
      public int unixtime;
      /**
       * <code>required fixed32 unixtime = 1;</code>
       */
      public boolean hasUnixtime;
      /**
       * <code>optional sint32 watch_offset_seconds = 2 [default = 8388607];</code>
       */
      public int watchOffsetSeconds;
      /**
       * <code>optional sint32 watch_offset_seconds = 2 [default = 8388607];</code>
       */
      public boolean hasWatchOffsetSeconds;
      /**
       * <code>optional uint32 round_id = 3;</code>
       */
      public int roundId;
      /**
       * <code>optional uint32 round_id = 3;</code>
       */
      public boolean hasRoundId;
      /**
       * <code>optional uint32 sequence_num = 4;</code>
       */
      public int sequenceNum;
      /**
       * <code>optional uint32 sequence_num = 4;</code>
       */
      public boolean hasSequenceNum;

      /**
       * Holds the selected event record; its type must match golfEventCase_, since the getters and
       * writeTo cast by case number.
       */
      private Object golfEvent_;
      /**
       * 0 means no event record; otherwise the field number 21 to 26 of the record in golfEvent_.
       */
      private int golfEventCase_ = 0;

      /**
       * <code>optional .GolfMsg.StartRound start_round = 21;</code>
       */
      public static final int START_ROUND_FIELD_NUMBER = 21;
      /**
       * <code>optional .GolfMsg.HoleChangeRecord hole_change = 22;</code>
       */
      public static final int HOLE_CHANGE_FIELD_NUMBER = 22;
      /**
       * <code>optional .GolfMsg.SwingRecord swing = 23;</code>
       */
      public static final int SWING_FIELD_NUMBER = 23;
      /**
       * <code>optional .GolfMsg.SwingEditedDistRecord edited_distance = 24;</code>
       */
      public static final int EDITED_DISTANCE_FIELD_NUMBER = 24;
      /**
       * <code>optional .GolfMsg.ScoreRecord score = 25;</code>
       */
      public static final int SCORE_FIELD_NUMBER = 25;
      /**
       * <code>optional .GolfMsg.DeleteRecord delete_record = 26;</code>
       */
      public static final int DELETE_RECORD_FIELD_NUMBER = 26;

      public GolfEventContents() {
        clear();
      }

      /**
       * Returns the selected record's field number or 0, comparable with the *_FIELD_NUMBER
       * constants declared above.
       */
      public int getGolfEventCase() {
        return golfEventCase_;
      }

      /**
       * Resets case and record together so the oneof never reports a case without a matching
       * record.
       */
      public GolfEventContents clearGolfEvent() {
        golfEventCase_ = 0;
        golfEvent_ = null;
        return this;
      }

      /**
       * Resets every header field and its presence flag; watchOffsetSeconds goes back to 8388607,
       * its declared default, rather than 0.
       */
      public GolfEventContents clear() {
        unixtime = 0;
        hasUnixtime = false;
        // writeTo and computeSerializedSize compare against this same number, so changing the
        // default in one place but not the others would start emitting or silently dropping the
        // field.
        watchOffsetSeconds = 8388607;
        hasWatchOffsetSeconds = false;
        roundId = 0;
        hasRoundId = false;
        sequenceNum = 0;
        hasSequenceNum = false;
        // The event oneof is cleared as part of a full clear, so a reused object cannot carry an
        // old record into the next parse.
        clearGolfEvent();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      /**
       * <code>optional .GolfMsg.StartRound start_round = 21;</code>
       */
      public boolean hasStartRound() {
        return golfEventCase_ == 21;
      }
      /**
       * <code>optional .GolfMsg.StartRound start_round = 21;</code>
       */
      public StartRound getStartRound() {
        // Returns null unless the start-round case (21) is selected.
        if (golfEventCase_ == 21) {
          return (StartRound) golfEvent_;
        }
        return null;
      }
      /**
       * <code>optional .GolfMsg.StartRound start_round = 21;</code>
       */
      public GolfEventContents setStartRound(StartRound value) {
        // Null is refused so case 21 can never be selected with a null record.
        if (value == null) {
          throw new NullPointerException();
        }
        // Selecting a start round discards any other event record held before; only one of the six
        // can be present.
        golfEventCase_ = 21;
        golfEvent_ = value;
        return this;
      }

      /**
       * <code>optional .GolfMsg.HoleChangeRecord hole_change = 22;</code>
       */
      public boolean hasHoleChange() {
        return golfEventCase_ == 22;
      }
      /**
       * <code>optional .GolfMsg.HoleChangeRecord hole_change = 22;</code>
       */
      public HoleChangeRecord getHoleChange() {
        if (golfEventCase_ == 22) {
          return (HoleChangeRecord) golfEvent_;
        }
        return null;
      }
      /**
       * <code>optional .GolfMsg.HoleChangeRecord hole_change = 22;</code>
       */
      public GolfEventContents setHoleChange(HoleChangeRecord value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Selecting a hole change (22) replaces any other record in the oneof.
        golfEventCase_ = 22;
        golfEvent_ = value;
        return this;
      }

      /**
       * <code>optional .GolfMsg.SwingRecord swing = 23;</code>
       */
      public boolean hasSwing() {
        return golfEventCase_ == 23;
      }
      /**
       * <code>optional .GolfMsg.SwingRecord swing = 23;</code>
       */
      public SwingRecord getSwing() {
        // Returns the swing record only while case 23 is selected, otherwise null.
        if (golfEventCase_ == 23) {
          return (SwingRecord) golfEvent_;
        }
        return null;
      }
      /**
       * <code>optional .GolfMsg.SwingRecord swing = 23;</code>
       */
      public GolfEventContents setSwing(SwingRecord value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Selecting a swing (23) replaces any other record.
        golfEventCase_ = 23;
        golfEvent_ = value;
        return this;
      }

      /**
       * <code>optional .GolfMsg.SwingEditedDistRecord edited_distance = 24;</code>
       */
      public boolean hasEditedDistance() {
        return golfEventCase_ == 24;
      }
      /**
       * <code>optional .GolfMsg.SwingEditedDistRecord edited_distance = 24;</code>
       */
      public SwingEditedDistRecord getEditedDistance() {
        if (golfEventCase_ == 24) {
          return (SwingEditedDistRecord) golfEvent_;
        }
        return null;
      }
      /**
       * <code>optional .GolfMsg.SwingEditedDistRecord edited_distance = 24;</code>
       */
      public GolfEventContents setEditedDistance(SwingEditedDistRecord value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Selecting an edited distance (24) replaces any other record.
        golfEventCase_ = 24;
        golfEvent_ = value;
        return this;
      }

      /**
       * <code>optional .GolfMsg.ScoreRecord score = 25;</code>
       */
      public boolean hasScore() {
        return golfEventCase_ == 25;
      }
      /**
       * <code>optional .GolfMsg.ScoreRecord score = 25;</code>
       */
      public ScoreRecord getScore() {
        if (golfEventCase_ == 25) {
          return (ScoreRecord) golfEvent_;
        }
        return null;
      }
      /**
       * <code>optional .GolfMsg.ScoreRecord score = 25;</code>
       */
      public GolfEventContents setScore(ScoreRecord value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Selecting a score (25) replaces any other record.
        golfEventCase_ = 25;
        golfEvent_ = value;
        return this;
      }

      /**
       * <code>optional .GolfMsg.DeleteRecord delete_record = 26;</code>
       */
      public boolean hasDeleteRecord() {
        return golfEventCase_ == 26;
      }
      /**
       * <code>optional .GolfMsg.DeleteRecord delete_record = 26;</code>
       */
      public DeleteRecord getDeleteRecord() {
        if (golfEventCase_ == 26) {
          return (DeleteRecord) golfEvent_;
        }
        return null;
      }
      /**
       * <code>optional .GolfMsg.DeleteRecord delete_record = 26;</code>
       */
      public GolfEventContents setDeleteRecord(DeleteRecord value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Selecting a delete record (26) replaces any other record.
        golfEventCase_ = 26;
        golfEvent_ = value;
        return this;
      }

      @Override
      public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
          throws java.io.IOException {
        // unixtime is written as fixed32, four little-endian bytes after a one-byte tag, so its
        // size never depends on the value; a value above Integer.MAX_VALUE reads as negative in
        // Java but round-trips with the same bits.
        if (hasUnixtime || unixtime != 0) {
          output.writeFixed32(1, unixtime);
        }
        // The offset is written as sint32 (zigzag), so a negative value stays short: -3600 zigzags
        // to 7199, two varint bytes. An offset of 0 is written even with presence false, because 0
        // differs from the default 8388607.
        if (hasWatchOffsetSeconds || watchOffsetSeconds != 8388607) {
          output.writeSInt32(2, watchOffsetSeconds);
        }
        // roundId and sequenceNum are uint32 varints; a Java int with the high bit set is written
        // as its unsigned 32-bit value and takes five varint bytes.
        if (hasRoundId || roundId != 0) {
          output.writeUInt32(3, roundId);
        }
        if (hasSequenceNum || sequenceNum != 0) {
          output.writeUInt32(4, sequenceNum);
        }
        // The event record follows the header fields; only the branch for the selected case writes
        // anything, and case 0 writes no record.
        if (golfEventCase_ == 21) {
          output.writeMessage(21, (StartRound) golfEvent_);
        }
        if (golfEventCase_ == 22) {
          output.writeMessage(22, (HoleChangeRecord) golfEvent_);
        }
        if (golfEventCase_ == 23) {
          output.writeMessage(23, (SwingRecord) golfEvent_);
        }
        if (golfEventCase_ == 24) {
          output.writeMessage(24, (SwingEditedDistRecord) golfEvent_);
        }
        if (golfEventCase_ == 25) {
          output.writeMessage(25, (ScoreRecord) golfEvent_);
        }
        if (golfEventCase_ == 26) {
          output.writeMessage(26, (DeleteRecord) golfEvent_);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each header test matches writeTo exactly; fixed32 always costs 5 bytes here, 1 for the
        // tag and 4 for the value.
        if (hasUnixtime || unixtime != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeFixed32Size(1, unixtime);
        }
        if (hasWatchOffsetSeconds || watchOffsetSeconds != 8388607) {
          // computeSInt32Size measures the zigzag form, so the 7199 from an offset of -3600 counts
          // as 2 value bytes plus 1 tag byte.
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeSInt32Size(2, watchOffsetSeconds);
        }
        if (hasRoundId || roundId != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeUInt32Size(3, roundId);
        }
        if (hasSequenceNum || sequenceNum != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeUInt32Size(4, sequenceNum);
        }
        // The oneof sizes mirror the write branches; at most one of these six adds to size.
        if (golfEventCase_ == 21) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(21, (StartRound) golfEvent_);
        }
        if (golfEventCase_ == 22) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(22, (HoleChangeRecord) golfEvent_);
        }
        if (golfEventCase_ == 23) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(23, (SwingRecord) golfEvent_);
        }
        if (golfEventCase_ == 24) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(24, (SwingEditedDistRecord) golfEvent_);
        }
        if (golfEventCase_ == 25) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(25, (ScoreRecord) golfEvent_);
        }
        if (golfEventCase_ == 26) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(26, (DeleteRecord) golfEvent_);
        }
        return size;
      }

      @Override
      public GolfEventContents mergeFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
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
            // Tag 13 is field 1 with wire type 5, fixed32 (1 << 3 | 5).
            case 13: {
              unixtime = input.readFixed32();
              hasUnixtime = true;
              break;
            }
            // Tag 16 is field 2, varint; readSInt32 undoes the zigzag, so 7199 on the wire becomes
            // -3600.
            case 16: {
              watchOffsetSeconds = input.readSInt32();
              hasWatchOffsetSeconds = true;
              break;
            }
            // Tag 24 is field 3, varint; readUInt32 returns the raw 32 bits as an int.
            case 24: {
              roundId = input.readUInt32();
              hasRoundId = true;
              break;
            }
            // Tag 32 is field 4, varint.
            case 32: {
              sequenceNum = input.readUInt32();
              hasSequenceNum = true;
              break;
            }
            // Tag 170 is field 21 with wire type 2 (21 << 3 | 2); it exceeds 127, so it takes two
            // varint bytes on the wire. A held StartRound is merged into; any other record is
            // replaced.
            case 170: {
              if (golfEventCase_ != 21) {
                golfEvent_ = new StartRound();
              }
              input.readMessage((StartRound) golfEvent_);
              golfEventCase_ = 21;
              break;
            }
            // Tag 178 is field 22 (22 << 3 | 2); same reuse-or-replace rule for HoleChangeRecord.
            case 178: {
              if (golfEventCase_ != 22) {
                golfEvent_ = new HoleChangeRecord();
              }
              input.readMessage((HoleChangeRecord) golfEvent_);
              golfEventCase_ = 22;
              break;
            }
            // Tag 186 is field 23 (23 << 3 | 2) for SwingRecord.
            case 186: {
              if (golfEventCase_ != 23) {
                golfEvent_ = new SwingRecord();
              }
              input.readMessage((SwingRecord) golfEvent_);
              golfEventCase_ = 23;
              break;
            }
            // Tag 194 is field 24 (24 << 3 | 2) for SwingEditedDistRecord.
            case 194: {
              if (golfEventCase_ != 24) {
                golfEvent_ = new SwingEditedDistRecord();
              }
              input.readMessage((SwingEditedDistRecord) golfEvent_);
              golfEventCase_ = 24;
              break;
            }
            // Tag 202 is field 25 (25 << 3 | 2) for ScoreRecord.
            case 202: {
              if (golfEventCase_ != 25) {
                golfEvent_ = new ScoreRecord();
              }
              input.readMessage((ScoreRecord) golfEvent_);
              golfEventCase_ = 25;
              break;
            }
            // Tag 210 is field 26 (26 << 3 | 2) for DeleteRecord.
            case 210: {
              if (golfEventCase_ != 26) {
                golfEvent_ = new DeleteRecord();
              }
              input.readMessage((DeleteRecord) golfEvent_);
              golfEventCase_ = 26;
              break;
            }
          }
        }
      }

      /**
       * Parses one GolfEventContents from a byte array into a fresh instance.
       */
      public static GolfEventContents parseFrom(byte[] data)
          throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new GolfEventContents(), data);
      }

      public static GolfEventContents parseFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
        return new GolfEventContents().mergeFrom(input);
      }
    }

    /**
     * Three fields, each with a presence flag: time as fixed32, round id and sequence number as
     * uint32. writeTo and mergeFrom treat them like any other field with a flag, so a DeleteRecord
     * with nothing set serialises to zero bytes.
     */
    public static final class DeleteRecord extends
        com.google.protobuf.nano.ExtendableMessageNano<DeleteRecord> {

      private static volatile DeleteRecord[] _emptyArray;
      /**
       * Shared zero-length DeleteRecord array, created once under the library lock.
       */
      public static DeleteRecord[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new DeleteRecord[0];
            }
          }
        }
        return _emptyArray;
      }

      /**
       * <code>required fixed32 unixtime = 1;</code>
       */
      public int unixtime;
      /**
       * <code>required fixed32 unixtime = 1;</code>
       */
      public boolean hasUnixtime;
      /**
       * <code>required uint32 round_id = 2;</code>
       */
      public int roundId;
      /**
       * <code>required uint32 round_id = 2;</code>
       */
      public boolean hasRoundId;
      /**
       * <code>required uint32 sequence_num = 3;</code>
       */
      public int sequenceNum;
      /**
       * <code>required uint32 sequence_num = 3;</code>
       */
      public boolean hasSequenceNum;

      public DeleteRecord() {
        clear();
      }

      /**
       * Resets all three values to 0 with presence false, drops unknown fields and marks the
       * cached size stale.
       */
      public DeleteRecord clear() {
        unixtime = 0;
        hasUnixtime = false;
        roundId = 0;
        hasRoundId = false;
        sequenceNum = 0;
        hasSequenceNum = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
          throws java.io.IOException {
        // A field is written when it is marked present or non-zero; for example unixtime set with
        // roundId 7 and sequenceNum 0 (not present) yields 5 bytes for field 1 plus 2 bytes for
        // field 2.
        if (hasUnixtime || unixtime != 0) {
          output.writeFixed32(1, unixtime);
        }
        if (hasRoundId || roundId != 0) {
          output.writeUInt32(2, roundId);
        }
        if (hasSequenceNum || sequenceNum != 0) {
          output.writeUInt32(3, sequenceNum);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Size terms follow the same three conditions as writeTo, in the same order.
        if (hasUnixtime || unixtime != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeFixed32Size(1, unixtime);
        }
        if (hasRoundId || roundId != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeUInt32Size(2, roundId);
        }
        if (hasSequenceNum || sequenceNum != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeUInt32Size(3, sequenceNum);
        }
        return size;
      }

      @Override
      public DeleteRecord mergeFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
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
            // Tag 13 is field 1 as fixed32.
            case 13: {
              unixtime = input.readFixed32();
              hasUnixtime = true;
              break;
            }
            // Tag 16 here is field 2, round id; in GolfEventContents the same tag carries the
            // offset, so the field numbers differ between the two messages even though the names
            // match.
            case 16: {
              roundId = input.readUInt32();
              hasRoundId = true;
              break;
            }
            // Tag 24 is field 3, sequence number.
            case 24: {
              sequenceNum = input.readUInt32();
              hasSequenceNum = true;
              break;
            }
          }
        }
      }

      /**
       * Parses one DeleteRecord from a byte array.
       */
      public static DeleteRecord parseFrom(byte[] data)
          throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new DeleteRecord(), data);
      }

      public static DeleteRecord parseFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
        return new DeleteRecord().mergeFrom(input);
      }
    }

    /**
     * Hole number plus optional strokes, putts and chips, all uint32 varints with presence flags.
     */
    public static final class ScoreRecord extends
        com.google.protobuf.nano.ExtendableMessageNano<ScoreRecord> {

      private static volatile ScoreRecord[] _emptyArray;
      /**
       * Shared zero-length ScoreRecord array.
       */
      public static ScoreRecord[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new ScoreRecord[0];
            }
          }
        }
        return _emptyArray;
      }

      /**
       * <code>required uint32 hole = 1;</code>
       */
      public int hole;
      /**
       * <code>required uint32 hole = 1;</code>
       */
      public boolean hasHole;
      /**
       * <code>optional uint32 strokes = 2 [default = 0];</code>
       */
      public int strokes;
      /**
       * <code>optional uint32 strokes = 2 [default = 0];</code>
       */
      public boolean hasStrokes;
      /**
       * <code>optional uint32 putts = 3 [default = 0];</code>
       */
      public int putts;
      /**
       * <code>optional uint32 putts = 3 [default = 0];</code>
       */
      public boolean hasPutts;
      /**
       * <pre>
       * default = 0;
       * </pre>
       *
       * <code>optional uint32 chips = 4 [default = 0];</code>
       */
      public int chips;
      /**
       * <code>optional uint32 chips = 4 [default = 0];</code>
       */
      public boolean hasChips;

      public ScoreRecord() {
        clear();
      }

      /**
       * Every count resets to 0, which equals the declared default of each field, so the != 0
       * tests in writeTo line up with clear().
       */
      public ScoreRecord clear() {
        hole = 0;
        hasHole = false;
        strokes = 0;
        hasStrokes = false;
        putts = 0;
        hasPutts = false;
        chips = 0;
        hasChips = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
          throws java.io.IOException {
        // Example: hole 18 and strokes 5 set, putts and chips untouched, gives tag 8, 18, tag 16,
        // 5, four bytes in all; putts and chips at 0 with presence false are skipped.
        if (hasHole || hole != 0) {
          output.writeUInt32(1, hole);
        }
        if (hasStrokes || strokes != 0) {
          output.writeUInt32(2, strokes);
        }
        if (hasPutts || putts != 0) {
          output.writeUInt32(3, putts);
        }
        if (hasChips || chips != 0) {
          output.writeUInt32(4, chips);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Mirrors the four writeTo conditions; each present small count costs 2 bytes, one for the
        // tag and one for the value.
        if (hasHole || hole != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeUInt32Size(1, hole);
        }
        if (hasStrokes || strokes != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeUInt32Size(2, strokes);
        }
        if (hasPutts || putts != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeUInt32Size(3, putts);
        }
        if (hasChips || chips != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeUInt32Size(4, chips);
        }
        return size;
      }

      @Override
      public ScoreRecord mergeFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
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
            // Tag 8 is field 1, the hole number.
            case 8: {
              hole = input.readUInt32();
              hasHole = true;
              break;
            }
            // Tags 16, 24 and 32 are fields 2, 3 and 4, read as uint32 varints and each marked
            // present.
            case 16: {
              strokes = input.readUInt32();
              hasStrokes = true;
              break;
            }
            case 24: {
              putts = input.readUInt32();
              hasPutts = true;
              break;
            }
            case 32: {
              chips = input.readUInt32();
              hasChips = true;
              break;
            }
          }
        }
      }

      /**
       * Parses one ScoreRecord from a byte array.
       */
      public static ScoreRecord parseFrom(byte[] data)
          throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new ScoreRecord(), data);
      }

      public static ScoreRecord parseFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
        return new ScoreRecord().mergeFrom(input);
      }
    }

    /**
     * Hole number, an AutoOrManual enum value and an optional LatLong position for a hole change.
     */
    public static final class HoleChangeRecord extends
        com.google.protobuf.nano.ExtendableMessageNano<HoleChangeRecord> {

      private static volatile HoleChangeRecord[] _emptyArray;
      /**
       * Shared zero-length HoleChangeRecord array.
       */
      public static HoleChangeRecord[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new HoleChangeRecord[0];
            }
          }
        }
        return _emptyArray;
      }

      /**
       * <code>required uint32 hole = 1;</code>
       */
      public int hole;
      /**
       * <code>required uint32 hole = 1;</code>
       */
      public boolean hasHole;
      /**
       * <code>required .AutoOrManual auto_or_manual = 2;</code>
       */
      public int autoOrManual;
      /**
       * <code>required .AutoOrManual auto_or_manual = 2;</code>
       */
      public boolean hasAutoOrManual;
      /**
       * <code>optional .GolfMsg.LatLong latlong = 3;</code>
       */
      public LatLong latlong;

      public HoleChangeRecord() {
        clear();
      }

      public HoleChangeRecord clear() {
        hole = 0;
        hasHole = false;
        // 0 is AUTO_OR_MANUAL_UNKNOWN, so a cleared record writes no enum value unless
        // hasAutoOrManual is set.
        autoOrManual = 0;
        hasAutoOrManual = false;
        latlong = null;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
          throws java.io.IOException {
        if (hasHole || hole != 0) {
          output.writeUInt32(1, hole);
        }
        // The enum is written as an int32 varint; values 0 to 3 each take one byte after the tag.
        if (autoOrManual != 0 || hasAutoOrManual) {
          output.writeInt32(2, autoOrManual);
        }
        // The position is a nested message under field 3, written only when non-null.
        if (latlong != null) {
          output.writeMessage(3, latlong);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (hasHole || hole != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeUInt32Size(1, hole);
        }
        // Size conditions match writeTo, including the nested LatLong's tag, length prefix and
        // contents.
        if (autoOrManual != 0 || hasAutoOrManual) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeInt32Size(2, autoOrManual);
        }
        if (latlong != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(3, latlong);
        }
        return size;
      }

      @Override
      public HoleChangeRecord mergeFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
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
            // Tag 8 is field 1, the hole number.
            case 8: {
              hole = input.readUInt32();
              hasHole = true;
              break;
            }
            case 16: {
              int value = input.readInt32();
              // Only the four AutoOrManual constants are kept; any other value, for example 7, is
              // read and discarded, and the previous value and flag stay as they were.
              switch (value) {
                case GolfMsg.AUTO_OR_MANUAL_UNKNOWN:
                case GolfMsg.AUTO_OR_MANUAL_MANUAL:
                case GolfMsg.AUTO_OR_MANUAL_AUTO:
                case GolfMsg.AUTO_OR_MANUAL_AUTO_THEN_FILTERED_OUT:
                  autoOrManual = value;
                  hasAutoOrManual = true;
                  break;
              }
              break;
            }
            // Tag 26 is field 3 with wire type 2; an existing latlong is reused so repeated
            // occurrences merge their coordinates.
            case 26: {
              if (latlong == null) {
                latlong = new LatLong();
              }
              input.readMessage(latlong);
              break;
            }
          }
        }
      }

      /**
       * Parses one HoleChangeRecord from a byte array.
       */
      public static HoleChangeRecord parseFrom(byte[] data)
          throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new HoleChangeRecord(), data);
      }

      public static HoleChangeRecord parseFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
        return new HoleChangeRecord().mergeFrom(input);
      }
    }

    /**
     * Swing number, hole and an edited distance in millimetres, each a uint32 with a presence
     * flag.
     */
    public static final class SwingEditedDistRecord extends
        com.google.protobuf.nano.ExtendableMessageNano<SwingEditedDistRecord> {

      private static volatile SwingEditedDistRecord[] _emptyArray;
      /**
       * Shared zero-length SwingEditedDistRecord array.
       */
      public static SwingEditedDistRecord[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new SwingEditedDistRecord[0];
            }
          }
        }
        return _emptyArray;
      }

      /**
       * <code>required uint32 swing_number = 1;</code>
       */
      public int swingNumber;
      /**
       * <code>required uint32 swing_number = 1;</code>
       */
      public boolean hasSwingNumber;
      /**
       * <code>required uint32 hole = 2;</code>
       */
      public int hole;
      /**
       * <code>required uint32 hole = 2;</code>
       */
      public boolean hasHole;
      /**
       * <code>required uint32 edited_distance_in_mm = 3;</code>
       */
      public int editedDistanceInMm;
      /**
       * <code>required uint32 edited_distance_in_mm = 3;</code>
       */
      public boolean hasEditedDistanceInMm;

      public SwingEditedDistRecord() {
        clear();
      }

      /**
       * All three fields reset to 0 with presence false.
       */
      public SwingEditedDistRecord clear() {
        swingNumber = 0;
        hasSwingNumber = false;
        hole = 0;
        hasHole = false;
        editedDistanceInMm = 0;
        hasEditedDistanceInMm = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
          throws java.io.IOException {
        if (hasSwingNumber || swingNumber != 0) {
          output.writeUInt32(1, swingNumber);
        }
        if (hasHole || hole != 0) {
          output.writeUInt32(2, hole);
        }
        // editedDistanceInMm is a varint, so its size grows with the value: 150000 lies between
        // 2^14 and 2^21 and takes three bytes after the tag.
        if (hasEditedDistanceInMm || editedDistanceInMm != 0) {
          output.writeUInt32(3, editedDistanceInMm);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Size terms follow writeTo's three conditions in order.
        if (hasSwingNumber || swingNumber != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeUInt32Size(1, swingNumber);
        }
        if (hasHole || hole != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeUInt32Size(2, hole);
        }
        if (hasEditedDistanceInMm || editedDistanceInMm != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeUInt32Size(3, editedDistanceInMm);
        }
        return size;
      }

      @Override
      public SwingEditedDistRecord mergeFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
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
            // Tag 8 is field 1, the swing number.
            case 8: {
              swingNumber = input.readUInt32();
              hasSwingNumber = true;
              break;
            }
            // Tag 16 is field 2, the hole; tag 24 below is field 3, the distance.
            case 16: {
              hole = input.readUInt32();
              hasHole = true;
              break;
            }
            case 24: {
              editedDistanceInMm = input.readUInt32();
              hasEditedDistanceInMm = true;
              break;
            }
          }
        }
      }

      /**
       * Parses one SwingEditedDistRecord from a byte array.
       */
      public static SwingEditedDistRecord parseFrom(byte[] data)
          throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new SwingEditedDistRecord(), data);
      }

      public static SwingEditedDistRecord parseFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
        return new SwingEditedDistRecord().mergeFrom(input);
      }
    }

    /**
     * One swing: number, shot type, club, optional positions, hole, AutoOrManual and area type;
     * three of these are enums filtered on parse against the GolfMsg constants.
     */
    public static final class SwingRecord extends
        com.google.protobuf.nano.ExtendableMessageNano<SwingRecord> {

      private static volatile SwingRecord[] _emptyArray;
      /**
       * Shared zero-length SwingRecord array.
       */
      public static SwingRecord[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new SwingRecord[0];
            }
          }
        }
        return _emptyArray;
      }

      /**
       * <code>required uint32 swing_number = 1;</code>
       */
      public int swingNumber;
      /**
       * <code>required uint32 swing_number = 1;</code>
       */
      public boolean hasSwingNumber;
      /**
       * <code>optional .ShotType shottype = 2 [default = SHOT_TYPE_UNKNOWN];</code>
       */
      public int shottype;
      /**
       * <code>optional .ShotType shottype = 2 [default = SHOT_TYPE_UNKNOWN];</code>
       */
      public boolean hasShottype;
      /**
       * <code>required .ClubType club = 3;</code>
       */
      public int club;
      /**
       * <code>required .ClubType club = 3;</code>
       */
      public boolean hasClub;
      /**
       * <code>optional .GolfMsg.LatLong latlong = 4;</code>
       */
      public LatLong latlong;
      /**
       * <code>optional .GolfMsg.LatLong centre_line_point = 5;</code>
       */
      public LatLong centreLinePoint;
      /**
       * <code>required uint32 hole = 6;</code>
       */
      public int hole;
      /**
       * <code>required uint32 hole = 6;</code>
       */
      public boolean hasHole;
      /**
       * <code>required .AutoOrManual auto_or_manual = 7;</code>
       */
      public int autoOrManual;
      /**
       * <code>required .AutoOrManual auto_or_manual = 7;</code>
       */
      public boolean hasAutoOrManual;
      /**
       * <pre>
       * default = AREA_TYPE_UNKNOWN;
       * </pre>
       *
       * <code>optional .AreaType area_type = 8 [default = AREA_TYPE_UNKNOWN];</code>
       */
      public int areaType;
      /**
       * <code>optional .AreaType area_type = 8 [default = AREA_TYPE_UNKNOWN];</code>
       */
      public boolean hasAreaType;

      public SwingRecord() {
        clear();
      }

      /**
       * Enum fields reset to their named UNKNOWN constants, each 0, which keeps them consistent
       * with the != 0 tests in writeTo; the two positions reset to null.
       */
      public SwingRecord clear() {
        swingNumber = 0;
        hasSwingNumber = false;
        shottype = GolfMsg.SHOT_TYPE_UNKNOWN;
        hasShottype = false;
        club = GolfMsg.CLUB_TYPE_UNKNOWN;
        hasClub = false;
        latlong = null;
        centreLinePoint = null;
        hole = 0;
        hasHole = false;
        autoOrManual = 0;
        hasAutoOrManual = false;
        areaType = GolfMsg.AREA_TYPE_UNKNOWN;
        hasAreaType = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
          throws java.io.IOException {
        if (hasSwingNumber || swingNumber != 0) {
          output.writeUInt32(1, swingNumber);
        }
        // Enum fields are written as int32 varints when non-zero or marked present; an explicit
        // SHOT_TYPE_UNKNOWN with hasShottype true is still written.
        if (shottype != 0 || hasShottype) {
          output.writeInt32(2, shottype);
        }
        if (club != 0 || hasClub) {
          output.writeInt32(3, club);
        }
        // latlong (field 4) and centreLinePoint (field 5) are independent nested LatLong messages;
        // a null one is skipped.
        if (latlong != null) {
          output.writeMessage(4, latlong);
        }
        if (centreLinePoint != null) {
          output.writeMessage(5, centreLinePoint);
        }
        if (hasHole || hole != 0) {
          output.writeUInt32(6, hole);
        }
        if (autoOrManual != 0 || hasAutoOrManual) {
          output.writeInt32(7, autoOrManual);
        }
        if (areaType != 0 || hasAreaType) {
          output.writeInt32(8, areaType);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each size term matches its write condition; nested positions add tag, length prefix and
        // body size.
        if (hasSwingNumber || swingNumber != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeUInt32Size(1, swingNumber);
        }
        if (shottype != 0 || hasShottype) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeInt32Size(2, shottype);
        }
        if (club != 0 || hasClub) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeInt32Size(3, club);
        }
        if (latlong != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(4, latlong);
        }
        if (centreLinePoint != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(5, centreLinePoint);
        }
        if (hasHole || hole != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeUInt32Size(6, hole);
        }
        if (autoOrManual != 0 || hasAutoOrManual) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeInt32Size(7, autoOrManual);
        }
        if (areaType != 0 || hasAreaType) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeInt32Size(8, areaType);
        }
        return size;
      }

      @Override
      public SwingRecord mergeFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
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
            // Tag 8 is field 1, the swing number.
            case 8: {
              swingNumber = input.readUInt32();
              hasSwingNumber = true;
              break;
            }
            case 16: {
              int value = input.readInt32();
              // Tag 16 is field 2; only ShotType values 0 to 10 are kept, and any other value is
              // dropped without touching shottype or hasShottype.
              switch (value) {
                case GolfMsg.SHOT_TYPE_UNKNOWN:
                case GolfMsg.SHOT_TYPE_TEE:
                case GolfMsg.SHOT_TYPE_FAIRWAY:
                case GolfMsg.SHOT_TYPE_APPROACH:
                case GolfMsg.SHOT_TYPE_LAYUP:
                case GolfMsg.SHOT_TYPE_CHIP:
                case GolfMsg.SHOT_TYPE_PITCH:
                case GolfMsg.SHOT_TYPE_BUNKER:
                case GolfMsg.SHOT_TYPE_FLOP:
                case GolfMsg.SHOT_TYPE_PUTT:
                case GolfMsg.SHOT_TYPE_PENALTY:
                  shottype = value;
                  hasShottype = true;
                  break;
              }
              break;
            }
            case 24: {
              int value = input.readInt32();
              // Tag 24 is field 3; club values are accepted only when listed, so a value such as
              // 26, which no constant here carries, is read and discarded.
              switch (value) {
                case GolfMsg.CLUB_TYPE_UNKNOWN:
                case GolfMsg.CLUB_TYPE_GENERIC_WOOD:
                case GolfMsg.CLUB_TYPE_GENERIC_IRON:
                case GolfMsg.CLUB_TYPE_GENERIC_IRON_WEDGE:
                case GolfMsg.CLUB_TYPE_GENERIC_HYBRID:
                case GolfMsg.CLUB_TYPE_GENERIC_HYBRID_WEDGE:
                case GolfMsg.CLUB_TYPE_GENERIC_WEDGE:
                case GolfMsg.CLUB_TYPE_GENERIC_PUTTER:
                case GolfMsg.CLUB_TYPE_GENERIC_CHIPPER:
                case GolfMsg.CLUB_TYPE_1_WOOD_DRIVER:
                case GolfMsg.CLUB_TYPE_2_WOOD:
                case GolfMsg.CLUB_TYPE_3_WOOD:
                case GolfMsg.CLUB_TYPE_4_WOOD:
                case GolfMsg.CLUB_TYPE_5_WOOD:
                case GolfMsg.CLUB_TYPE_7_WOOD:
                case GolfMsg.CLUB_TYPE_9_WOOD:
                case GolfMsg.CLUB_TYPE_11_WOOD:
                case GolfMsg.CLUB_TYPE_0_IRON:
                case GolfMsg.CLUB_TYPE_1_IRON_DRIVING:
                case GolfMsg.CLUB_TYPE_2_IRON:
                case GolfMsg.CLUB_TYPE_3_IRON:
                case GolfMsg.CLUB_TYPE_4_IRON:
                case GolfMsg.CLUB_TYPE_5_IRON:
                case GolfMsg.CLUB_TYPE_6_IRON:
                case GolfMsg.CLUB_TYPE_7_IRON:
                case GolfMsg.CLUB_TYPE_8_IRON:
                case GolfMsg.CLUB_TYPE_9_IRON:
                case GolfMsg.CLUB_TYPE_10_IRON_OR_PITCHING_WEDGE:
                case GolfMsg.CLUB_TYPE_11_IRON_OR_GAP_WEDGE:
                case GolfMsg.CLUB_TYPE_12_IRON_OR_SAND_WEDGE:
                case GolfMsg.CLUB_TYPE_13_IRON_OR_LOB_WEDGE:
                case GolfMsg.CLUB_TYPE_14_IRON_OR_ULTRA_LOB_WEDGE:
                case GolfMsg.CLUB_TYPE_1_HYBRID:
                case GolfMsg.CLUB_TYPE_2_HYBRID:
                case GolfMsg.CLUB_TYPE_3_HYBRID:
                case GolfMsg.CLUB_TYPE_4_HYBRID:
                case GolfMsg.CLUB_TYPE_5_HYBRID:
                case GolfMsg.CLUB_TYPE_6_HYBRID:
                case GolfMsg.CLUB_TYPE_7_HYBRID:
                case GolfMsg.CLUB_TYPE_8_HYBRID:
                case GolfMsg.CLUB_TYPE_9_HYBRID:
                case GolfMsg.CLUB_TYPE_10_HYBRID_OR_PITCHING_WEDGE:
                case GolfMsg.CLUB_TYPE_11_HYBRID_OR_GAP_WEDGE:
                case GolfMsg.CLUB_TYPE_12_HYBRID_OR_SAND_WEDGE:
                  club = value;
                  hasClub = true;
                  break;
              }
              break;
            }
            // Tag 34 is field 4 with wire type 2; an existing latlong is merged into.
            case 34: {
              if (latlong == null) {
                latlong = new LatLong();
              }
              input.readMessage(latlong);
              break;
            }
            // Tag 42 is field 5 with wire type 2, read into centreLinePoint the same way.
            case 42: {
              if (centreLinePoint == null) {
                centreLinePoint = new LatLong();
              }
              input.readMessage(centreLinePoint);
              break;
            }
            // Tag 48 is field 6, varint, the hole number.
            case 48: {
              hole = input.readUInt32();
              hasHole = true;
              break;
            }
            // Tag 56 is field 7; the same four AutoOrManual values as in HoleChangeRecord are
            // accepted.
            case 56: {
              int value = input.readInt32();
              switch (value) {
                case GolfMsg.AUTO_OR_MANUAL_UNKNOWN:
                case GolfMsg.AUTO_OR_MANUAL_MANUAL:
                case GolfMsg.AUTO_OR_MANUAL_AUTO:
                case GolfMsg.AUTO_OR_MANUAL_AUTO_THEN_FILTERED_OUT:
                  autoOrManual = value;
                  hasAutoOrManual = true;
                  break;
              }
              break;
            }
            // Tag 64 is field 8; AreaType values 0 to 6 are kept and any other value is dropped.
            case 64: {
              int value = input.readInt32();
              switch (value) {
                case Golfevent.GolfMsg.AREA_TYPE_UNKNOWN:
                case Golfevent.GolfMsg.AREA_TYPE_TEE_BOX:
                case Golfevent.GolfMsg.AREA_TYPE_ROUGH:
                case Golfevent.GolfMsg.AREA_TYPE_FAIRWAY:
                case Golfevent.GolfMsg.AREA_TYPE_SAND_HAZARD:
                case Golfevent.GolfMsg.AREA_TYPE_WATER_HAZARD:
                case Golfevent.GolfMsg.AREA_TYPE_GREEN:
                  areaType = value;
                  hasAreaType = true;
                  break;
              }
              break;
            }
          }
        }
      }

      /**
       * Parses one SwingRecord from a byte array.
       */
      public static SwingRecord parseFrom(byte[] data)
          throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new SwingRecord(), data);
      }

      public static SwingRecord parseFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
        return new SwingRecord().mergeFrom(input);
      }
    }

    /**
     * Round start: a course description, a LatLong position, optional device info from the sport
     * package and an optional fixed32 last-edited time.
     */
    public static final class StartRound extends
        com.google.protobuf.nano.ExtendableMessageNano<StartRound> {

      private static volatile StartRound[] _emptyArray;
      /**
       * Shared zero-length StartRound array.
       */
      public static StartRound[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new StartRound[0];
            }
          }
        }
        return _emptyArray;
      }

      /**
       * <code>required .GolfCourse course = 1;</code>
       */
      public GolfCourse course;
      /**
       * <code>required .GolfMsg.LatLong latlong = 2;</code>
       */
      public LatLong latlong;
      /**
       * <code>optional .DeviceInfo device_info = 3;</code>
       */
      public com.obsatro.fitspecs.protobuf.sport.Sportcommon.DeviceInfo deviceInfo;
      /**
       * <code>optional fixed32 last_edited_time = 4;</code>
       */
      public int lastEditedTime;
      /**
       * <code>optional fixed32 last_edited_time = 4;</code>
       */
      public boolean hasLastEditedTime;

      public StartRound() {
        clear();
      }

      /**
       * Nested messages reset to null, meaning absent; the time resets to 0 with presence false.
       */
      public StartRound clear() {
        course = null;
        latlong = null;
        deviceInfo = null;
        lastEditedTime = 0;
        hasLastEditedTime = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
          throws java.io.IOException {
        // Course, position and device info are each written as length-prefixed nested messages
        // when non-null, in field order 1 to 3.
        if (course != null) {
          output.writeMessage(1, course);
        }
        if (latlong != null) {
          output.writeMessage(2, latlong);
        }
        if (deviceInfo != null) {
          output.writeMessage(3, deviceInfo);
        }
        // lastEditedTime is fixed32, always five bytes including the tag when written.
        if (hasLastEditedTime || lastEditedTime != 0) {
          output.writeFixed32(4, lastEditedTime);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Mirrors writeTo for all four fields.
        if (course != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(1, course);
        }
        if (latlong != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(2, latlong);
        }
        if (deviceInfo != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(3, deviceInfo);
        }
        if (hasLastEditedTime || lastEditedTime != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeFixed32Size(4, lastEditedTime);
        }
        return size;
      }

      @Override
      public StartRound mergeFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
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
            // Tag 10 is field 1, the course; an existing GolfCourse is merged into rather than
            // replaced.
            case 10: {
              if (course == null) {
                course = new GolfCourse();
              }
              input.readMessage(course);
              break;
            }
            // Tag 18 is field 2, the position.
            case 18: {
              if (latlong == null) {
                latlong = new LatLong();
              }
              input.readMessage(latlong);
              break;
            }
            // Tag 26 is field 3, a DeviceInfo message from the Sportcommon classes.
            case 26: {
              if (deviceInfo == null) {
                deviceInfo = new com.obsatro.fitspecs.protobuf.sport.Sportcommon.DeviceInfo();
              }
              input.readMessage(deviceInfo);
              break;
            }
            // Tag 37 is field 4 with wire type 5 (4 << 3 | 5), a fixed32 time.
            case 37: {
              lastEditedTime = input.readFixed32();
              hasLastEditedTime = true;
              break;
            }
          }
        }
      }

      /**
       * Parses one StartRound from a byte array.
       */
      public static StartRound parseFrom(byte[] data)
          throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new StartRound(), data);
      }

      public static StartRound parseFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
        return new StartRound().mergeFrom(input);
      }
    }

    /**
     * Course name, par, optional id, hole count, a repeated per-hole par list and a repeated list
     * of hole centre positions.
     */
    public static final class GolfCourse extends
        com.google.protobuf.nano.ExtendableMessageNano<GolfCourse> {

      private static volatile GolfCourse[] _emptyArray;
      /**
       * Shared zero-length GolfCourse array.
       */
      public static GolfCourse[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new GolfCourse[0];
            }
          }
        }
        return _emptyArray;
      }

      /**
       * <code>required string name = 1;</code>
       */
      public String name;
      /**
       * <code>required string name = 1;</code>
       */
      public boolean hasName;
      /**
       * <code>required uint32 par = 2;</code>
       */
      public int par;
      /**
       * <code>required uint32 par = 2;</code>
       */
      public boolean hasPar;
      /**
       * <pre>
       * optional, if we have it
       * </pre>
       *
       * <code>optional uint32 id = 3 [default = 0];</code>
       */
      public int id;
      /**
       * <pre>
       * optional, if we have it
       * </pre>
       *
       * <code>optional uint32 id = 3 [default = 0];</code>
       */
      public boolean hasId;
      /**
       * <code>required uint32 num_holes = 4;</code>
       */
      public int numHoles;
      /**
       * <code>required uint32 num_holes = 4;</code>
       */
      public boolean hasNumHoles;
      /**
       * <code>repeated uint32 hole_par = 5;</code>
       */
      public int[] holePar;
      /**
       * <code>repeated .GolfMsg.LatLong hole_centre_coords = 6;</code>
       */
      public LatLong[] holeCentreCoords;

      public GolfCourse() {
        clear();
      }

      /**
       * Name starts as the empty string and repeated fields start as shared zero-length arrays
       * rather than null, so writeTo can call name.equals and read lengths without a null check
       * for name.
       */
      public GolfCourse clear() {
        name = "";
        hasName = false;
        par = 0;
        hasPar = false;
        id = 0;
        hasId = false;
        numHoles = 0;
        hasNumHoles = false;
        // mergeFrom always builds a new array when it appends, so parsing never writes into these
        // shared zero-length instances.
        holePar = com.google.protobuf.nano.WireFormatNano.EMPTY_INT_ARRAY;
        holeCentreCoords = LatLong.emptyArray();
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
          throws java.io.IOException {
        // The name is written as a length-prefixed UTF-8 string when present or non-empty.
        if (hasName || !name.equals("")) {
          output.writeString(1, name);
        }
        if (hasPar || par != 0) {
          output.writeUInt32(2, par);
        }
        if (hasId || id != 0) {
          output.writeUInt32(3, id);
        }
        if (hasNumHoles || numHoles != 0) {
          output.writeUInt32(4, numHoles);
        }
        // holePar is written packed: one tag 42 (field 5, wire type 2), the byte length, then each
        // par as a bare varint. Example: [4, 3, 5] becomes 42, 3, 4, 3, 5, five bytes.
        if (holePar != null && holePar.length > 0) {
          // A first pass sums the varint lengths, because the length prefix has to be written
          // before the values themselves.
          int dataSize = 0;
          for (int i = 0; i < holePar.length; i++) {
            int element = holePar[i];
            dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt32SizeNoTag(element);
          }
          output.writeRawVarint32(42);
          output.writeRawVarint32(dataSize);
          for (int i = 0; i < holePar.length; i++) {
            output.writeUInt32NoTag(holePar[i]);
          }
        }
        // Each position is its own field 6 entry with its own tag; null elements are skipped, so a
        // parsed copy holds only the non-null ones.
        if (holeCentreCoords != null && holeCentreCoords.length > 0) {
          for (int i = 0; i < holeCentreCoords.length; i++) {
            LatLong element = holeCentreCoords[i];
            if (element != null) {
              output.writeMessage(6, element);
            }
          }
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (hasName || !name.equals("")) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeStringSize(1, name);
        }
        if (hasPar || par != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeUInt32Size(2, par);
        }
        if (hasId || id != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeUInt32Size(3, id);
        }
        if (hasNumHoles || numHoles != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeUInt32Size(4, numHoles);
        }
        if (holePar != null && holePar.length > 0) {
          int dataSize = 0;
          for (int i = 0; i < holePar.length; i++) {
            int element = holePar[i];
            dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeUInt32SizeNoTag(element);
          }
          // Packed size is payload plus one byte for tag 42 plus the length prefix's own size; for
          // [4, 3, 5] that is 3 + 1 + 1 = 5, matching the bytes writeTo emits.
          size += dataSize;
          size += 1;
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeRawVarint32Size(dataSize);
        }
        if (holeCentreCoords != null && holeCentreCoords.length > 0) {
          for (int i = 0; i < holeCentreCoords.length; i++) {
            LatLong element = holeCentreCoords[i];
            if (element != null) {
              size += com.google.protobuf.nano.CodedOutputByteBufferNano
                  .computeMessageSize(6, element);
            }
          }
        }
        return size;
      }

      @Override
      public GolfCourse mergeFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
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
              // Tag 10 is field 1; readString decodes the length-prefixed UTF-8 bytes.
              name = input.readString();
              hasName = true;
              break;
            }
            case 16: {
              // Tags 16, 24 and 32 are par, id and hole count, each a uint32 marked present.
              par = input.readUInt32();
              hasPar = true;
              break;
            }
            case 24: {
              id = input.readUInt32();
              hasId = true;
              break;
            }
            case 32: {
              numHoles = input.readUInt32();
              hasNumHoles = true;
              break;
            }
            // Tag 40 is field 5 in unpacked form. getRepeatedFieldArrayLength counts how many
            // consecutive tag-40 entries start here; the values are appended after any existing
            // ones, e.g. existing [4] plus three entries gives a four-element array.
            case 40: {
              int arrayLength = com.google.protobuf.nano.WireFormatNano
                  .getRepeatedFieldArrayLength(input, 40);
              int i = holePar == null ? 0 : holePar.length;
              int[] newArray = new int[i + arrayLength];
              if (i != 0) {
                System.arraycopy(holePar, 0, newArray, 0, i);
              }
              // Between values the loop consumes the tag of the next entry already counted; the
              // last value is read without a following readTag so the outer loop reads whatever
              // tag comes next.
              for (; i < newArray.length - 1; ++i) {
                newArray[i] = input.readUInt32();
                input.readTag();
              }
              newArray[i] = input.readUInt32();
              holePar = newArray;
              break;
            }
            // Tag 42 is field 5 in packed form: the length is read, the input is limited to it,
            // and the varints are counted by scanning before rewinding to read them into the grown
            // array.
            case 42: {
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              int arrayLength = 0;
              int startPos = input.getPosition();
              while (input.getBytesUntilLimit() > 0) {
                input.readUInt32();
                arrayLength++;
              }
              // Rewinding to startPos lets the same bytes be read a second time, now into the
              // array sized by the count from the first pass.
              input.rewindToPosition(startPos);
              int i = holePar == null ? 0 : holePar.length;
              int[] newArray = new int[i + arrayLength];
              if (i != 0) {
                System.arraycopy(holePar, 0, newArray, 0, i);
              }
              for (; i < newArray.length; ++i) {
                newArray[i] = input.readUInt32();
              }
              holePar = newArray;
              // popLimit restores the enclosing message's limit so parsing continues after the
              // packed block.
              input.popLimit(limit);
              break;
            }
            // Tag 50 is field 6; same append pattern as tag 40, but each element is a fresh
            // LatLong read as a nested message.
            case 50: {
              int arrayLength = com.google.protobuf.nano.WireFormatNano
                  .getRepeatedFieldArrayLength(input, 50);
              int i = holeCentreCoords == null ? 0 : holeCentreCoords.length;
              LatLong[] newArray = new LatLong[i + arrayLength];
              if (i != 0) {
                System.arraycopy(holeCentreCoords, 0, newArray, 0, i);
              }
              for (; i < newArray.length - 1; ++i) {
                newArray[i] = new LatLong();
                input.readMessage(newArray[i]);
                input.readTag();
              }
              newArray[i] = new LatLong();
              input.readMessage(newArray[i]);
              holeCentreCoords = newArray;
              break;
            }
          }
        }
      }

      /**
       * Parses one GolfCourse from a byte array.
       */
      public static GolfCourse parseFrom(byte[] data)
          throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new GolfCourse(), data);
      }

      public static GolfCourse parseFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
        return new GolfCourse().mergeFrom(input);
      }
    }

    /**
     * <pre>
     * Think of this like Lat/Long
     * </pre>
     */
    public static final class LatLong extends
        com.google.protobuf.nano.ExtendableMessageNano<LatLong> {

      /**
       * LatLong pairs two Coordinate messages, latitude under field 1 and longitude under field 2,
       * both null when absent; this field caches its shared zero-length array, which
       * GolfCourse.clear() uses for holeCentreCoords.
       */
      private static volatile LatLong[] _emptyArray;
      public static LatLong[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new LatLong[0];
            }
          }
        }
        return _emptyArray;
      }

      /**
       * <code>required .GolfMsg.Coordinate latitude = 1;</code>
       */
      public Coordinate latitude;
      /**
       * <code>required .GolfMsg.Coordinate longitude = 2;</code>
       */
      public Coordinate longitude;

      public LatLong() {
        clear();
      }

      /**
       * Both coordinates reset to null, and writeTo skips null ones, so a cleared LatLong
       * serialises to zero bytes.
       */
      public LatLong clear() {
        latitude = null;
        longitude = null;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
          throws java.io.IOException {
        // Latitude and longitude are each length-prefixed nested messages.
        if (latitude != null) {
          output.writeMessage(1, latitude);
        }
        if (longitude != null) {
          output.writeMessage(2, longitude);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Size terms follow the two null checks in writeTo.
        if (latitude != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(1, latitude);
        }
        if (longitude != null) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeMessageSize(2, longitude);
        }
        return size;
      }

      @Override
      public LatLong mergeFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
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
            // Tag 10 is field 1, latitude; an existing Coordinate is merged into.
            case 10: {
              if (latitude == null) {
                latitude = new Coordinate();
              }
              input.readMessage(latitude);
              break;
            }
            // Tag 18 is field 2, longitude.
            case 18: {
              if (longitude == null) {
                longitude = new Coordinate();
              }
              input.readMessage(longitude);
              break;
            }
          }
        }
      }

      /**
       * Parses one LatLong from a byte array.
       */
      public static LatLong parseFrom(byte[] data)
          throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new LatLong(), data);
      }

      public static LatLong parseFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
        return new LatLong().mergeFrom(input);
      }
    }

    /**
     * A single sint32 value coord7Dp with a presence flag.
     */
    public static final class Coordinate extends
        com.google.protobuf.nano.ExtendableMessageNano<Coordinate> {

      private static volatile Coordinate[] _emptyArray;
      /**
       * Shared zero-length Coordinate array.
       */
      public static Coordinate[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
          synchronized (
              com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
            if (_emptyArray == null) {
              _emptyArray = new Coordinate[0];
            }
          }
        }
        return _emptyArray;
      }

      /**
       * <code>required sint32 coord7dp = 1;</code>
       */
      public int coord7Dp;
      /**
       * <code>required sint32 coord7dp = 1;</code>
       */
      public boolean hasCoord7Dp;

      public Coordinate() {
        clear();
      }

      /**
       * The value resets to 0 with presence false, so a cleared Coordinate writes nothing.
       */
      public Coordinate clear() {
        coord7Dp = 0;
        hasCoord7Dp = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
      }

      @Override
      public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
          throws java.io.IOException {
        if (hasCoord7Dp || coord7Dp != 0) {
          // sint32 uses zigzag encoding: -1 becomes 1, 1 becomes 2, -5 becomes 9, so negative
          // values take as few bytes as positive ones of similar size.
          output.writeSInt32(1, coord7Dp);
        }
        super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // computeSInt32Size measures the zigzag form, matching writeSInt32.
        if (hasCoord7Dp || coord7Dp != 0) {
          size += com.google.protobuf.nano.CodedOutputByteBufferNano
              .computeSInt32Size(1, coord7Dp);
        }
        return size;
      }

      @Override
      public Coordinate mergeFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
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
            // Tag 8 is field 1; readSInt32 reverses the zigzag, turning 9 back into -5.
            case 8: {
              coord7Dp = input.readSInt32();
              hasCoord7Dp = true;
              break;
            }
          }
        }
      }

      /**
       * Parses one Coordinate from a byte array.
       */
      public static Coordinate parseFrom(byte[] data)
          throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new Coordinate(), data);
      }

      public static Coordinate parseFrom(
              com.google.protobuf.nano.CodedInputByteBufferNano input)
          throws java.io.IOException {
        return new Coordinate().mergeFrom(input);
      }
    }

    /**
     * Constructor calls clear() so wrapper starts as the shared empty array.
     */
    public GolfMsg() {
      clear();
    }

    /**
     * wrapper becomes PacketWrapper's shared zero-length array; unknown fields and the cached size
     * are reset as in every other message.
     */
    public GolfMsg clear() {
      wrapper = PacketWrapper.emptyArray();
      unknownFieldData = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Each non-null wrapper is written as its own field 1 message; null elements are skipped, so
      // a parsed copy can have fewer entries than the array that was written.
      if (wrapper != null && wrapper.length > 0) {
        for (int i = 0; i < wrapper.length; i++) {
          PacketWrapper element = wrapper[i];
          if (element != null) {
            output.writeMessage(1, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      // Adds one computeMessageSize per non-null wrapper, matching writeTo element for element.
      int size = super.computeSerializedSize();
      if (wrapper != null && wrapper.length > 0) {
        for (int i = 0; i < wrapper.length; i++) {
          PacketWrapper element = wrapper[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                .computeMessageSize(1, element);
          }
        }
      }
      return size;
    }

    @Override
    public GolfMsg mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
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
          // Tag 10 is field 1 with wire type 2. The consecutive run of tag-10 entries is counted
          // and appended after existing wrappers: two held plus three in the input gives an array
          // of five.
          case 10: {
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 10);
            int i = wrapper == null ? 0 : wrapper.length;
            PacketWrapper[] newArray = new PacketWrapper[i + arrayLength];
            if (i != 0) {
              System.arraycopy(wrapper, 0, newArray, 0, i);
            }
            // Each entry but the last is followed by readTag, which consumes the next counted tag
            // 10; the last entry leaves the following tag for the outer loop.
            for (; i < newArray.length - 1; ++i) {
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
     * Parses a whole GolfMsg, with all its wrappers and their packets, from a byte array.
     */
    public static GolfMsg parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new GolfMsg(), data);
    }

    /**
     * Stream variant of parseFrom for an existing CodedInputByteBufferNano.
     */
    public static GolfMsg parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
        throws java.io.IOException {
      return new GolfMsg().mergeFrom(input);
    }

    /**
     * <code>enum AutoOrManual</code>
     */
    public static final int AUTO_OR_MANUAL_UNKNOWN = 0;
    /**
     * <code>AUTO_OR_MANUAL_MANUAL = 1;</code>
     */
    public static final int AUTO_OR_MANUAL_MANUAL = 1;
    /**
     * <code>AUTO_OR_MANUAL_AUTO = 2;</code>
     */
    public static final int AUTO_OR_MANUAL_AUTO = 2;
    /**
     * <code>AUTO_OR_MANUAL_AUTO_THEN_FILTERED_OUT = 3;</code>
     */
    public static final int AUTO_OR_MANUAL_AUTO_THEN_FILTERED_OUT = 3;

    /**
     * <code>enum ShotType</code>
     */
    public static final int SHOT_TYPE_UNKNOWN = 0;
    /**
     * SwingRecord.mergeFrom accepts ShotType values only through explicit case labels for 0 to 10,
     * so a new constant also needs a case label there or parsed values of it are dropped.
     */
    public static final int SHOT_TYPE_TEE = 1;
    public static final int SHOT_TYPE_FAIRWAY = 2;
    public static final int SHOT_TYPE_APPROACH = 3;
    public static final int SHOT_TYPE_LAYUP = 4;
    public static final int SHOT_TYPE_CHIP = 5;
    public static final int SHOT_TYPE_PITCH = 6;
    public static final int SHOT_TYPE_BUNKER = 7;
    public static final int SHOT_TYPE_FLOP = 8;
    public static final int SHOT_TYPE_PUTT = 9;
    public static final int SHOT_TYPE_PENALTY = 10;

    /**
     * <code>enum ClubType</code>
     */
    public static final int CLUB_TYPE_UNKNOWN = 0;
    /**
     * ClubType values form separate ranges (generic 0 to 8, woods from 21, irons from 50, hybrids
     * from 81) with gaps, so SwingRecord.mergeFrom lists each one instead of testing a range.
     */
    public static final int CLUB_TYPE_GENERIC_WOOD = 1;
    public static final int CLUB_TYPE_GENERIC_IRON = 2;
    /**
     * <code>CLUB_TYPE_GENERIC_IRON_WEDGE = 3;</code>
     */
    public static final int CLUB_TYPE_GENERIC_IRON_WEDGE = 3;
    /**
     * Any club constant added here also needs a matching case label in SwingRecord.mergeFrom,
     * otherwise parsed values of it are discarded.
     */
    public static final int CLUB_TYPE_GENERIC_HYBRID = 4;
    /**
     * <code>CLUB_TYPE_GENERIC_HYBRID_WEDGE = 5;</code>
     */
    public static final int CLUB_TYPE_GENERIC_HYBRID_WEDGE = 5;
    /**
     * <code>CLUB_TYPE_GENERIC_WEDGE = 6;</code>
     */
    public static final int CLUB_TYPE_GENERIC_WEDGE = 6;
    /**
     * <code>CLUB_TYPE_GENERIC_PUTTER = 7;</code>
     */
    public static final int CLUB_TYPE_GENERIC_PUTTER = 7;
    /**
     * <code>CLUB_TYPE_GENERIC_CHIPPER = 8;</code>
     */
    public static final int CLUB_TYPE_GENERIC_CHIPPER = 8;
    /**
     * <code>CLUB_TYPE_1_WOOD_DRIVER = 21;</code>
     */
    public static final int CLUB_TYPE_1_WOOD_DRIVER = 21;
    /**
     * <code>CLUB_TYPE_2_WOOD = 22;</code>
     */
    public static final int CLUB_TYPE_2_WOOD = 22;
    /**
     * <code>CLUB_TYPE_3_WOOD = 23;</code>
     */
    public static final int CLUB_TYPE_3_WOOD = 23;
    /**
     * <code>CLUB_TYPE_4_WOOD = 24;</code>
     */
    public static final int CLUB_TYPE_4_WOOD = 24;
    /**
     * <code>CLUB_TYPE_5_WOOD = 25;</code>
     */
    public static final int CLUB_TYPE_5_WOOD = 25;
    /**
     * <code>CLUB_TYPE_7_WOOD = 27;</code>
     */
    public static final int CLUB_TYPE_7_WOOD = 27;
    /**
     * <code>CLUB_TYPE_9_WOOD = 29;</code>
     */
    public static final int CLUB_TYPE_9_WOOD = 29;
    /**
     * <code>CLUB_TYPE_11_WOOD = 31;</code>
     */
    public static final int CLUB_TYPE_11_WOOD = 31;
    /**
     * <code>CLUB_TYPE_0_IRON = 50;</code>
     */
    public static final int CLUB_TYPE_0_IRON = 50;
    /**
     * <code>CLUB_TYPE_1_IRON_DRIVING = 51;</code>
     */
    public static final int CLUB_TYPE_1_IRON_DRIVING = 51;
    /**
     * <code>CLUB_TYPE_2_IRON = 52;</code>
     */
    public static final int CLUB_TYPE_2_IRON = 52;
    /**
     * <code>CLUB_TYPE_3_IRON = 53;</code>
     */
    public static final int CLUB_TYPE_3_IRON = 53;
    /**
     * <code>CLUB_TYPE_4_IRON = 54;</code>
     */
    public static final int CLUB_TYPE_4_IRON = 54;
    /**
     * <code>CLUB_TYPE_5_IRON = 55;</code>
     */
    public static final int CLUB_TYPE_5_IRON = 55;
    /**
     * <code>CLUB_TYPE_6_IRON = 56;</code>
     */
    public static final int CLUB_TYPE_6_IRON = 56;
    /**
     * <code>CLUB_TYPE_7_IRON = 57;</code>
     */
    public static final int CLUB_TYPE_7_IRON = 57;
    /**
     * <code>CLUB_TYPE_8_IRON = 58;</code>
     */
    public static final int CLUB_TYPE_8_IRON = 58;
    /**
     * <code>CLUB_TYPE_9_IRON = 59;</code>
     */
    public static final int CLUB_TYPE_9_IRON = 59;
    /**
     * <code>CLUB_TYPE_10_IRON_OR_PITCHING_WEDGE = 60;</code>
     */
    public static final int CLUB_TYPE_10_IRON_OR_PITCHING_WEDGE = 60;
    /**
     * <code>CLUB_TYPE_11_IRON_OR_GAP_WEDGE = 61;</code>
     */
    public static final int CLUB_TYPE_11_IRON_OR_GAP_WEDGE = 61;
    /**
     * <code>CLUB_TYPE_12_IRON_OR_SAND_WEDGE = 62;</code>
     */
    public static final int CLUB_TYPE_12_IRON_OR_SAND_WEDGE = 62;
    /**
     * <code>CLUB_TYPE_13_IRON_OR_LOB_WEDGE = 63;</code>
     */
    public static final int CLUB_TYPE_13_IRON_OR_LOB_WEDGE = 63;
    /**
     * <code>CLUB_TYPE_14_IRON_OR_ULTRA_LOB_WEDGE = 64;</code>
     */
    public static final int CLUB_TYPE_14_IRON_OR_ULTRA_LOB_WEDGE = 64;
    /**
     * <code>CLUB_TYPE_1_HYBRID = 81;</code>
     */
    public static final int CLUB_TYPE_1_HYBRID = 81;
    /**
     * <code>CLUB_TYPE_2_HYBRID = 82;</code>
     */
    public static final int CLUB_TYPE_2_HYBRID = 82;
    /**
     * <code>CLUB_TYPE_3_HYBRID = 83;</code>
     */
    public static final int CLUB_TYPE_3_HYBRID = 83;
    /**
     * <code>CLUB_TYPE_4_HYBRID = 84;</code>
     */
    public static final int CLUB_TYPE_4_HYBRID = 84;
    /**
     * <code>CLUB_TYPE_5_HYBRID = 85;</code>
     */
    public static final int CLUB_TYPE_5_HYBRID = 85;
    /**
     * <code>CLUB_TYPE_6_HYBRID = 86;</code>
     */
    public static final int CLUB_TYPE_6_HYBRID = 86;
    /**
     * <code>CLUB_TYPE_7_HYBRID = 87;</code>
     */
    public static final int CLUB_TYPE_7_HYBRID = 87;
    /**
     * <code>CLUB_TYPE_8_HYBRID = 88;</code>
     */
    public static final int CLUB_TYPE_8_HYBRID = 88;
    /**
     * <code>CLUB_TYPE_9_HYBRID = 89;</code>
     */
    public static final int CLUB_TYPE_9_HYBRID = 89;
    /**
     * <code>CLUB_TYPE_10_HYBRID_OR_PITCHING_WEDGE = 90;</code>
     */
    public static final int CLUB_TYPE_10_HYBRID_OR_PITCHING_WEDGE = 90;
    /**
     * <code>CLUB_TYPE_11_HYBRID_OR_GAP_WEDGE = 91;</code>
     */
    public static final int CLUB_TYPE_11_HYBRID_OR_GAP_WEDGE = 91;
    /**
     * <code>CLUB_TYPE_12_HYBRID_OR_SAND_WEDGE = 92;</code>
     */
    public static final int CLUB_TYPE_12_HYBRID_OR_SAND_WEDGE = 92;

    /**
     * <code>enum AreaType</code>
     */
    public static final int AREA_TYPE_UNKNOWN = 0;
    /**
     * AreaType values 0 to 6 are checked one by one in the tag-64 branch of SwingRecord.mergeFrom.
     */
    public static final int AREA_TYPE_TEE_BOX = 1;
    public static final int AREA_TYPE_ROUGH = 2;
    public static final int AREA_TYPE_FAIRWAY = 3;
    public static final int AREA_TYPE_SAND_HAZARD = 4;
    public static final int AREA_TYPE_WATER_HAZARD = 5;
    public static final int AREA_TYPE_GREEN = 6;

    public static final int VERSION = 1;
    public static final int NULL_VALUE = 100;
  }
}
