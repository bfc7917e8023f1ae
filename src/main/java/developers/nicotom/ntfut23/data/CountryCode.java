/*
 * Maps a two-letter country code to the game's nation id for its flag. getByAlpha2Code finds the
 * constant whose name matches, and getFlagId returns the id that constant was declared with.
 */
package developers.nicotom.ntfut23.data;

/**
 * ISO 3166 alpha-2 country codes with the nation id of ClubsAndLeagues.nationTable that names the
 * flag_<id> drawable. GB stands for England; XK is the code geocoders give Kosovo.
 */
public enum CountryCode {
    AF(149), AL(1), DZ(97), AO(98), AG(63), AR(52), AM(3), AU(195), AT(4), AZ(5),
    BB(66), BY(6), BE(7), BZ(67), BJ(99), BM(68), BO(53), BA(8), BR(54), BG(9),
    BF(101), BI(102), CM(103), CA(70), CV(104), CF(105), TD(106), CL(55), CN(155), CO(56),
    KM(214), CG(107), CR(72), HR(10), CU(73), CW(85), CY(11), CZ(12), DK(13), DO(207),
    CD(110), EC(57), EG(111), SV(76), GB(14), GQ(112), ER(113), EE(208), ET(114), FO(16),
    FJ(197), FI(17), FR(18), MK(19), GA(115), GM(116), GE(20), DE(21), GH(117), GI(205),
    GR(22), GD(77), GU(157), GT(78), GN(118), GW(119), GY(79), HT(80), HN(81), HK(158),
    HU(23), IS(24), IR(161), IQ(162), IL(26), IT(27), IN(159), CI(108), JM(82), JP(163),
    JO(164), KZ(165), KE(120), KP(166), KR(167), XK(219), LV(28), LR(122), LB(171), LY(123),
    LI(29), LT(30), LU(31), MG(124), MW(125), ML(126), MT(32), MR(127), MU(128), MX(83),
    MD(33), ME(15), MS(84), MA(129), MZ(130), NA(131), NL(34), NC(215), NZ(198), NE(132),
    NG(133), NO(36), OM(178), PS(180), PA(87), PY(58), PE(59), PH(181), PL(37), PT(38),
    PR(88), IE(25), QA(182), RO(39), RU(40), RW(134), ST(135), SA(183), SN(136), RS(51),
    SL(138), SK(43), SI(44), ZA(140), SS(218), ES(45), KN(89), LC(90), SD(141), SR(92),
    SE(46), CH(47), SY(186), TZ(143), TH(188), TG(144), TT(93), TN(145), TR(48), AE(190),
    UG(146), UA(49), US(95), UY(60), UZ(191), VE(61), ZM(147), ZW(148);

    private final int flagId;

    CountryCode(int flagId) {
        this.flagId = flagId;
    }

    public int getFlagId() {
        return flagId;
    }

    /**
     * Returns null for a code with no nation in the game.
     */
    public static CountryCode getByAlpha2Code(String code) {
        // Scans the constants in declaration order, comparing names without regard to case, so
        // "gb" and "GB" both give GB. A null code matches nothing and returns null, since
        // equalsIgnoreCase returns false for null.
        for (CountryCode countryCode : values()) {
            if (countryCode.name().equalsIgnoreCase(code)) {
                return countryCode;
            }
        }
        return null;
    }
}
