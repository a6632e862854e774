package unnamed;

public interface ColorPalette {
    PaletteColor getPrimary();
    
    PaletteColor getSecondary();
    
    PaletteColor getTertiary();
    
    PaletteColor getAccent();
}
