/*
 * Describes a class for display: getLabel quotes its name taken from class metadata, and toString
 * gives this type's simple name plus the key.
 */
package app.core;

public final class ClassLabelDescriptor implements TitledItem
{
    public final ClassKey classData;

    public ClassLabelDescriptor(final ClassKey classData, final TypeInfo typeInfo, final StabilityLevel stabilityLevel) {
        this.classData = classData;
    }

    @Override
    public final String getLabel() {
        final StringBuilder sb = new StringBuilder("Class '");
        // The name comes from the metadata of classData.javaClass, so the label follows the
        // wrapped class, not this descriptor.
        return TextUtil.appendAndClose(sb, ClassInfoUtil.forClass(this.classData.javaClass).getInfo().info.name, '\'');
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder(ClassLabelDescriptor.class.getSimpleName());
        sb.append(": ");
        sb.append(this.classData);
        return sb.toString();
    }
}
