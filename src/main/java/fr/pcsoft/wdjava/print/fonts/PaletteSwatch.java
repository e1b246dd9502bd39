/*
 * Palette item tied to one index of a PageLayout. Activating it selects that index on the owner
 * with true as the second argument. It always reports itself disabled, returns 0xff as its color
 * and ignores show and change events.
 */
package fr.pcsoft.wdjava.print.fonts;

import fr.pcsoft.wdjava.ui.dessin.palette.PaletteItem;

class PaletteSwatch implements PaletteItem {
        final PageLayout owner;
        int index = 0;


        public PaletteSwatch(PageLayout layout, int idx) {
            this.owner = layout;
            this.index = idx;
        }

        @Override
        public void onShow() {

        }

        @Override
        public void onChange(int color) {

        }

        @Override
        public int getColor() {
            return 0xff;
        }

        @Override
        public void activate() {
            owner.select(index, true);
        }

        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public int getIndex() {
            return index;
        }
    }
