/*
 * Builds CurveData messages by collecting three repeated lists and two nested tables. mergeFrom
 * appends lists, copying only before the first write, and merges tables. buildPartial freezes the
 * builder's private lists, shares them with the result and drops its ownership bits, so later
 * merges copy again. It also maps the table bits 8 and 16 to the result's bits 1 and 2. build does
 * the same but throws when the result is not initialized.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CurveBuilder extends BaseBuilder {
    /**
     * Bits 1, 2 and 4 mean items, entries or elements is a private ArrayList this builder may
     * change; bit 8 marks lookupTable as set and bit 16 marks requirementTable as set.
     */
    public int bitField;
    public List items;
    public List entries;
    public List elements;
    public LookupTable lookupTable;
    public RequirementTable requirementTable;

    /**
     * Starts with shared empty lists, default tables and all bits clear, so a first merge can take
     * another message's list without copying.
     */
    public static CurveBuilder create() {
        CurveBuilder builder = new CurveBuilder();
        List emptyList = Collections.EMPTY_LIST;
        builder.items = emptyList;
        builder.entries = emptyList;
        builder.elements = emptyList;
        builder.lookupTable = LookupTable.DEFAULT;
        builder.requirementTable = RequirementTable.DEFAULT;
        return builder;
    }

    @Override
    public final Object clone() {
        // The copy comes from buildPartial, which also freezes this builder's lists, so afterwards
        // both builders hold the same read-only lists until one of them copies on write.
        CurveBuilder builder = create();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public final BaseMessage build() {
        CurveData result = buildPartial();
        if (!result.isInitialized()) {
            throw new UninitializedException();
        }
        return result;
    }

    @Override
    public final MessageBuilder mergeFromInput(InputReader input, Extensions extensionRegistry) throws InvalidDataException {
        CurveData partialMessage = null;
        CurveData parsedMessage;
        try {
            try {
                CurveData.PARSER.getClass();
                parsedMessage = new CurveData(input, extensionRegistry);
            } catch (InvalidDataException e) {
                partialMessage = (CurveData) e.partialResult;
                throw e;
            }
        } catch (Throwable th) {
            // Keep whatever was read before the failure
            if (partialMessage != null) {
                mergeFrom(partialMessage);
            }
            throw th;
        }
        // Reached only when parsing succeeds; the full message merges like any other.
        mergeFrom(parsedMessage);
        return this;
    }

    @Override
    public final MessageBuilder mergeFromMessage(MessageData message) {
        mergeFrom((CurveData) message);
        return this;
    }

    /**
     * Example: with bitField 27 (16+8+2+1), items and entries are frozen and their bits cleared,
     * leaving 24; elements is untouched. The result gets 1 from bit 8 and 2 from bit 16, so its
     * bitField is 3.
     */
    public final CurveData buildPartial() {
        CurveData result = new CurveData(this);
        int from_bitField0_ = this.bitField;
        int to_bitField0_ = 1;
        int remaining_bitField_;
        // Freeze the lists that were copied for mutation and clear their bits
        if ((from_bitField0_ & 1) == 1) {
            this.items = Collections.unmodifiableList(this.items);
            // -2 is ~1, so only bit 1 is cleared; -3 and -5 below clear bits 2 and 4 the same way.
            remaining_bitField_ = this.bitField & -2;
            this.bitField = remaining_bitField_;
        } else {
            remaining_bitField_ = from_bitField0_;
        }
        result.items = this.items;
        if ((remaining_bitField_ & 2) == 2) {
            this.entries = Collections.unmodifiableList(this.entries);
            remaining_bitField_ = this.bitField & -3;
            this.bitField = remaining_bitField_;
        }
        result.entries = this.entries;
        if ((remaining_bitField_ & 4) == 4) {
            this.elements = Collections.unmodifiableList(this.elements);
            this.bitField &= -5;
        }
        result.elements = this.elements;
        // Starts at 1 and drops to 0 when bit 8 is clear, so builder bit 8 maps to result bit 1.
        if ((from_bitField0_ & 8) != 8) {
            to_bitField0_ = 0;
        }
        result.lookupTable = this.lookupTable;
        if ((from_bitField0_ & 16) == 16) {
            to_bitField0_ |= 2;
        }
        result.requirementTable = this.requirementTable;
        result.bitField = to_bitField0_;
        return result;
    }

    public final void mergeFrom(CurveData other) {
        // Merging the default instance returns at once, so extensions and unknown fields are
        // skipped as well.
        if (other == CurveData.DEFAULT) {
            return;
        }
        if (!other.items.isEmpty()) {
            // An empty list is replaced by the other message's list itself, and the ownership bit
            // is cleared because that list belongs to the other message.
            if (this.items.isEmpty()) {
                this.items = other.items;
                this.bitField &= -2;
            } else {
                // Copying before the first append means a list shared with another message is not
                // changed.
                if ((this.bitField & 1) != 1) {
                    this.items = new ArrayList(this.items);
                    this.bitField |= 1;
                }
                this.items.addAll(other.items);
            }
        }
        if (!other.entries.isEmpty()) {
            if (this.entries.isEmpty()) {
                this.entries = other.entries;
                this.bitField &= -3;
            } else {
                if ((this.bitField & 2) != 2) {
                    this.entries = new ArrayList(this.entries);
                    this.bitField |= 2;
                }
                this.entries.addAll(other.entries);
            }
        }
        if (!other.elements.isEmpty()) {
            if (this.elements.isEmpty()) {
                this.elements = other.elements;
                this.bitField &= -5;
            } else {
                if ((this.bitField & 4) != 4) {
                    this.elements = new ArrayList(this.elements);
                    this.bitField |= 4;
                }
                this.elements.addAll(other.elements);
            }
        }
        // The other's bit 1 means its lookup table is set. If ours is set and not the default, the
        // two are merged through a builder; otherwise the other table replaces ours.
        if ((other.bitField & 1) == 1) {
            LookupTable otherTable = other.lookupTable;
            LookupTable currentTable;
            if ((this.bitField & 8) == 8 && (currentTable = this.lookupTable) != LookupTable.DEFAULT) {
                LookupTableBuilder tableBuilder = LookupTable.newBuilder(currentTable);
                tableBuilder.mergeFrom(otherTable);
                this.lookupTable = tableBuilder.buildPartial();
            } else {
                this.lookupTable = otherTable;
            }
            this.bitField |= 8;
        }
        if ((other.bitField & 2) == 2) {
            RequirementTable otherRequirements = other.requirementTable;
            RequirementTable currentRequirements;
            if ((this.bitField & 16) == 16 && (currentRequirements = this.requirementTable) != RequirementTable.DEFAULT) {
                RequirementTableBuilder newBuilder = new RequirementTableBuilder(2);
                newBuilder.requirements = Collections.EMPTY_LIST;
                // The current table goes in first and the other second, so the other's values are
                // applied on top.
                newBuilder.mergeFrom(currentRequirements);
                newBuilder.mergeFrom(otherRequirements);
                this.requirementTable = newBuilder.buildPartial();
            } else {
                this.requirementTable = otherRequirements;
            }
            this.bitField |= 16;
        }
        mergeExtensions(other);
        // The other message's unknown fields are appended after this builder's own.
        this.unknownFields = this.unknownFields.concat(other.unknownFields);
    }
}
