/*
 * Immutable value object describing a device by nine fields. equals, hashCode and toString all use
 * the same nine fields, so equal devices hash alike. model, manufacturer and modelClass must be
 * non-null for equals and hashCode to work.
 */
package app.core;

public final class Device extends DeviceInfo {
    public final int arch;
    public final String model;
    public final int cores;
    public final long ram;
    public final long diskSpace;
    public final boolean simulator;
    public final int state;
    public final String manufacturer;
    public final String modelClass;

    public Device(int arch, String model, int cores, long ram, long diskSpace, boolean simulator, int state, String manufacturer, String modelClass) {
        this.arch = arch;
        this.model = model;
        this.cores = cores;
        this.ram = ram;
        this.diskSpace = diskSpace;
        this.simulator = simulator;
        this.state = state;
        this.manufacturer = manufacturer;
        this.modelClass = modelClass;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof DeviceInfo) {
            Device device = (Device) obj;
            if (this.arch == device.arch && this.model.equals(device.model) && this.cores == device.cores
                    && this.ram == device.ram && this.diskSpace == device.diskSpace
                    && this.simulator == device.simulator && this.state == device.state
                    && this.manufacturer.equals(device.manufacturer) && this.modelClass.equals(device.modelClass)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the multiply-by-1000003-and-XOR scheme: 0xF4243 is 1000003, so the first step is
        // 1000003 ^ arch, and each later field is XORed in after another multiplication.
        int i6 = (((this.arch ^ 0xF4243) * 1000003 ^ this.model.hashCode()) * 1000003 ^ this.cores) * 1000003;
        long ram2 = this.ram;
        long diskSpace2 = this.diskSpace;
        // Each long is folded into an int by XORing its high and low halves; for example, ram
        // 0x100000002 gives 1 ^ 2 = 3. The boolean contributes 1231 or 1237, the same values
        // Boolean.hashCode uses.
        int i7 = (((((i6 ^ (int) (ram2 ^ ram2 >>> 32)) * 1000003 ^ (int) (diskSpace2 ^ diskSpace2 >>> 32)) * 1000003
                ^ (this.simulator ? 1231 : 1237)) * 1000003 ^ this.state) * 1000003 ^ this.manufacturer.hashCode())
                * 1000003;
        return this.modelClass.hashCode() ^ i7;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("Device{arch=").append(this.arch).append(", model=").append(this.model).
            append(", cores=").append(this.cores).append(", ram=").append(this.ram).
            append(", diskSpace=").append(this.diskSpace).append(", simulator=").append(this.simulator).
            append(", state=").append(this.state).append(", manufacturer=").append(this.manufacturer).
            append(", modelClass=");
        // Passes the builder, the last field and the closing brace to StringUtil.build to finish
        // the text.
        return StringUtil.build(stringBuilder, this.modelClass, "}");
    }
}
