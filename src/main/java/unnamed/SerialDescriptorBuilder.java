package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.collections.EmptyList;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerialDescriptorBuilder {

    public final String serialName;
    public final ArrayList elementNames;
    public final HashSet elementNameSet;
    public final ArrayList elementDescriptors;
    public final ArrayList elementAnnotations;
    public final ArrayList elementOptionals;

    public SerialDescriptorBuilder(String str) {
        this.serialName = str;
        this.elementNames = new ArrayList();
        this.elementNameSet = new HashSet();
        this.elementDescriptors = new ArrayList();
        this.elementAnnotations = new ArrayList();
        this.elementOptionals = new ArrayList();
    }

    public static void addElement(SerialDescriptorBuilder serialDescriptorBuilder, String str,
                                  SerialDescriptor serialDescriptor) {
        EmptyList emptyList = EmptyList.INSTANCE;
        serialDescriptorBuilder.getClass();
        serialDescriptor.getClass();
        if (!serialDescriptorBuilder.elementNameSet.add(str)) {
            throw new IllegalArgumentException(HashUtils2.startBuilder("Element with name '", str,
                    "' is already registered in ") + serialDescriptorBuilder.serialName);
        }
        serialDescriptorBuilder.elementNames.add(str);
        serialDescriptorBuilder.elementDescriptors.add(serialDescriptor);
        serialDescriptorBuilder.elementAnnotations.add(emptyList);
        serialDescriptorBuilder.elementOptionals.add(Boolean.FALSE);
    }
}
