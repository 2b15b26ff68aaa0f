/*
 * Collects stack frame fields and builds a StackFrame only when flags has all three bits set and
 * symbol is present.
 */
package app.core;

public final class StackFrameBuilder
{
    public long   address;
    public long   offset;
    public int    importance;
    public String file;
    public byte   flags;
    public String symbol;
    
    public final StackFrame build()
    {
        if (this.flags == 7 && this.symbol != null)
        {
            return new StackFrame(this.address, this.symbol, this.file, this.offset, this.importance);
        }
        // Otherwise the missing parts are listed and reported, and null is returned; for example,
        // flags 5 with a symbol set lists only offset.
        StringBuilder sb = new StringBuilder();
        if ((this.flags & 1) == 0)
        {
            sb.append("");
        }
        if (this.symbol == null)
        {
            sb.append(" symbol");
        }
        if ((this.flags & 2) == 0)
        {
            sb.append(" offset");
        }
        if ((this.flags & 4) == 0)
        {
            sb.append(" importance");
        }
        Preconditions2.reportMissing(StringHelper.concat("Missing required properties:", sb));
        return null;
    }
}
