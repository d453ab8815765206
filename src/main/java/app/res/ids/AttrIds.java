/*
 * Holds 437 int constants, attr1 to attr437, each between 0 and 64, and 55 int arrays, styleable1
 * to styleable55, of much larger ids. A constant works as a zero-based position, so
 * array[constant] reads one id from an array, but no field here records which array a given
 * constant is meant for. The class has no methods and no fields that can be reassigned, only
 * static data set when the class initializes. Each array keeps its ids in strictly ascending order
 * with no repeats, so positions and contents must be changed together.
 */
package app.res.ids;

// Styleable attribute indices and the attribute id arrays they index into.
public final class AttrIds
{
	/**
	 * Each attrN is a compile-time constant, so Java copies its value into every class that reads
	 * it when that class is compiled; after a value here changes, a class that uses it keeps the
	 * old number until it is recompiled too. Values are written in hex: 0x00000018 is 24, so it
	 * reads the 25th element of whichever array it is used with.
	 */
	public static final int attr1=0x00000018;
	public static final int attr2=0x0000001a;
	/**
	 * 0x00000009 is 9, and attr8 and attr13 hold the same value. Equal values are not a clash:
	 * each constant is a position inside its own array, so two constants equal to 9 read different
	 * ids when they are applied to different arrays.
	 */
	public static final int attr3=0x00000009;
	public static final int attr4=0x0000000f;
	public static final int attr5=0x00000012;
	public static final int attr6=0x00000006;
	public static final int attr7=0x00000008;
	public static final int attr8=0x00000009;
	public static final int attr9=0x00000008;
	public static final int attr10=0x00000001;
	public static final int attr11=0x0000002b;
	public static final int attr12=0x00000003;
	public static final int attr13=0x00000009;
	public static final int attr14=0x00000013;
	public static final int attr15=0x0000000e;
	/**
	 * A value of 0 picks the first element. It is valid for every array here, since the shortest
	 * arrays hold one entry.
	 */
	public static final int attr16=0x00000000;
	public static final int attr17=0x00000006;
	public static final int attr18=0x00000002;
	public static final int attr19=0x0000000b;
	public static final int attr20=0x00000000;
	public static final int attr21=0x0000000c;
	/**
	 * 0x32 is 50, which is past the end of every array except styleable53, the only one with 65
	 * entries. Used with any other array it throws ArrayIndexOutOfBoundsException instead of
	 * returning an id.
	 */
	public static final int attr22=0x00000032;
	public static final int attr23=0x00000018;
	public static final int attr24=0x00000001;
	public static final int attr25=0x00000008;
	public static final int attr26=0x0000000f;
	public static final int attr27=0x0000001a;
	public static final int attr28=0x00000019;
	public static final int attr29=0x0000000a;
	public static final int attr30=0x00000000;
	public static final int attr31=0x00000003;
	public static final int attr32=0x00000014;
	public static final int attr33=0x0000000a;
	public static final int attr34=0x00000002;
	public static final int attr35=0x00000000;
	public static final int attr36=0x00000002;
	public static final int attr37=0x00000002;
	public static final int attr38=0x00000004;
	/**
	 * 0x3c is 60; traced through styleable53 it reads 2130969550, the fourth of the five
	 * consecutive ids 2130969547 to 2130969551 that sit at positions 57 to 61.
	 */
	public static final int attr39=0x0000003c;
	public static final int attr40=0x00000007;
	public static final int attr41=0x00000015;
	public static final int attr42=0x00000008;
	public static final int attr43=0x00000002;
	public static final int attr44=0x00000004;
	public static final int attr45=0x0000000a;
	public static final int attr46=0x0000000b;
	public static final int attr47=0x00000001;
	public static final int attr48=0x00000014;
	public static final int attr49=0x00000002;
	public static final int attr50=0x00000009;
	public static final int attr51=0x00000002;
	public static final int attr52=0x0000000a;
	public static final int attr53=0x00000007;
	public static final int attr54=0x0000000c;
	public static final int attr55=0x0000000e;
	public static final int attr56=0x00000005;
	public static final int attr57=0x00000000;
	public static final int attr58=0x00000013;
	public static final int attr59=0x00000009;
	public static final int attr60=0x0000000b;
	public static final int attr61=0x00000002;
	public static final int attr62=0x00000002;
	public static final int attr63=0x00000022;
	public static final int attr64=0x00000000;
	public static final int attr65=0x00000002;
	public static final int attr66=0x00000010;
	public static final int attr67=0x00000005;
	public static final int attr68=0x00000002;
	public static final int attr69=0x00000005;
	public static final int attr70=0x00000011;
	public static final int attr71=0x00000001;
	public static final int attr72=0x00000031;
	public static final int attr73=0x0000000c;
	public static final int attr74=0x0000000c;
	public static final int attr75=0x00000005;
	public static final int attr76=0x00000006;
	public static final int attr77=0x00000007;
	public static final int attr78=0x00000007;
	public static final int attr79=0x0000000d;
	public static final int attr80=0x00000026;
	public static final int attr81=0x00000013;
	public static final int attr82=0x0000000b;
	public static final int attr83=0x0000002d;
	public static final int attr84=0x00000004;
	public static final int attr85=0x00000034;
	public static final int attr86=0x00000013;
	public static final int attr87=0x00000024;
	public static final int attr88=0x00000003;
	public static final int attr89=0x00000000;
	public static final int attr90=0x0000000e;
	public static final int attr91=0x00000022;
	public static final int attr92=0x00000000;
	public static final int attr93=0x00000003;
	public static final int attr94=0x00000017;
	public static final int attr95=0x00000001;
	/**
	 * 0x2a is 42, the first position out of range for styleable9, whose 42 entries run from 0 to
	 * 41. From 42 upward, any value here can only be applied to styleable53.
	 */
	public static final int attr96=0x0000002a;
	public static final int attr97=0x00000003;
	public static final int attr98=0x00000005;
	public static final int attr99=0x00000016;
	public static final int attr100=0x00000003;
	public static final int attr101=0x00000000;
	public static final int attr102=0x0000001e;
	public static final int attr103=0x00000036;
	public static final int attr104=0x00000000;
	public static final int attr105=0x00000001;
	public static final int attr106=0x00000009;
	public static final int attr107=0x00000003;
	public static final int attr108=0x00000001;
	public static final int attr109=0x00000021;
	public static final int attr110=0x00000007;
	public static final int attr111=0x00000003;
	public static final int attr112=0x00000000;
	public static final int attr113=0x0000000e;
	public static final int attr114=0x00000008;
	public static final int attr115=0x0000000d;
	public static final int attr116=0x00000004;
	public static final int attr117=0x0000000d;
	public static final int attr118=0x00000001;
	public static final int attr119=0x00000013;
	public static final int attr120=0x0000001f;
	public static final int attr121=0x00000035;
	public static final int attr122=0x00000000;
	public static final int attr123=0x00000004;
	public static final int attr124=0x00000000;
	public static final int attr125=0x00000007;
	public static final int attr126=0x00000000;
	public static final int attr127=0x00000009;
	public static final int attr128=0x00000010;
	public static final int attr129=0x00000030;
	public static final int attr130=0x00000009;
	public static final int attr131=0x00000028;
	public static final int attr132=0x00000011;
	public static final int attr133=0x00000010;
	public static final int attr134=0x00000004;
	public static final int attr135=0x00000004;
	public static final int attr136=0x00000000;
	public static final int attr137=0x00000011;
	public static final int attr138=0x0000000b;
	public static final int attr139=0x00000014;
	public static final int attr140=0x00000001;
	public static final int attr141=0x00000006;
	public static final int attr142=0x00000006;
	public static final int attr143=0x00000017;
	public static final int attr144=0x00000000;
	public static final int attr145=0x0000000b;
	public static final int attr146=0x00000002;
	public static final int attr147=0x00000001;
	public static final int attr148=0x00000003;
	public static final int attr149=0x00000001;
	public static final int attr150=0x00000001;
	public static final int attr151=0x00000003;
	public static final int attr152=0x00000000;
	public static final int attr153=0x0000003d;
	public static final int attr154=0x00000000;
	public static final int attr155=0x00000007;
	public static final int attr156=0x00000012;
	public static final int attr157=0x00000006;
	public static final int attr158=0x00000000;
	public static final int attr159=0x00000012;
	public static final int attr160=0x00000000;
	public static final int attr161=0x0000000c;
	public static final int attr162=0x00000008;
	public static final int attr163=0x00000002;
	public static final int attr164=0x00000009;
	public static final int attr165=0x0000001b;
	public static final int attr166=0x00000003;
	public static final int attr167=0x00000014;
	public static final int attr168=0x0000000d;
	public static final int attr169=0x00000025;
	public static final int attr170=0x0000000e;
	/**
	 * 0x3f is 63, styleable53's second-to-last slot, which reads 2130969577. An id inserted or
	 * removed earlier in that array would move this slot, and the constant would then read a
	 * different id.
	 */
	public static final int attr171=0x0000003f;
	public static final int attr172=0x0000001b;
	public static final int attr173=0x00000003;
	public static final int attr174=0x00000006;
	public static final int attr175=0x00000015;
	public static final int attr176=0x00000000;
	public static final int attr177=0x00000027;
	public static final int attr178=0x0000001d;
	public static final int attr179=0x00000011;
	public static final int attr180=0x00000020;
	public static final int attr181=0x00000001;
	public static final int attr182=0x0000000e;
	public static final int attr183=0x00000002;
	public static final int attr184=0x00000000;
	public static final int attr185=0x0000000c;
	public static final int attr186=0x00000001;
	public static final int attr187=0x00000009;
	public static final int attr188=0x00000002;
	public static final int attr189=0x00000000;
	public static final int attr190=0x00000000;
	public static final int attr191=0x00000001;
	public static final int attr192=0x00000008;
	public static final int attr193=0x00000012;
	public static final int attr194=0x00000006;
	public static final int attr195=0x00000000;
	public static final int attr196=0x00000007;
	public static final int attr197=0x00000017;
	public static final int attr198=0x00000006;
	public static final int attr199=0x00000000;
	public static final int attr200=0x00000002;
	public static final int attr201=0x00000001;
	public static final int attr202=0x00000004;
	public static final int attr203=0x00000000;
	public static final int attr204=0x00000019;
	public static final int attr205=0x00000000;
	public static final int attr206=0x00000016;
	public static final int attr207=0x0000000a;
	public static final int attr208=0x00000008;
	public static final int attr209=0x00000019;
	public static final int attr210=0x00000001;
	public static final int attr211=0x00000029;
	public static final int attr212=0x00000009;
	public static final int attr213=0x00000003;
	public static final int attr214=0x00000006;
	public static final int attr215=0x0000003e;
	public static final int attr216=0x00000003;
	public static final int attr217=0x00000007;
	public static final int attr218=0x00000000;
	public static final int attr219=0x00000004;
	public static final int attr220=0x00000000;
	public static final int attr221=0x00000006;
	public static final int attr222=0x0000000b;
	public static final int attr223=0x00000011;
	public static final int attr224=0x00000001;
	public static final int attr225=0x00000004;
	public static final int attr226=0x00000006;
	public static final int attr227=0x00000005;
	public static final int attr228=0x00000001;
	public static final int attr229=0x00000008;
	public static final int attr230=0x00000001;
	public static final int attr231=0x0000000f;
	public static final int attr232=0x0000000f;
	public static final int attr233=0x00000005;
	public static final int attr234=0x00000002;
	public static final int attr235=0x0000000b;
	public static final int attr236=0x00000005;
	public static final int attr237=0x00000001;
	public static final int attr238=0x00000001;
	public static final int attr239=0x00000002;
	public static final int attr240=0x00000004;
	public static final int attr241=0x00000004;
	public static final int attr242=0x00000008;
	public static final int attr243=0x0000002c;
	public static final int attr244=0x00000004;
	public static final int attr245=0x00000008;
	public static final int attr246=0x00000002;
	/**
	 * 0x40, or 64, is the largest value in the class and exactly the last valid position of
	 * styleable53 (entries 0 to 64), where it reads 2130969578. Adding an entry to the end of that
	 * array would not move this slot, but removing the last one would put it out of range.
	 */
	public static final int attr247=0x00000040;
	public static final int attr248=0x00000001;
	public static final int attr249=0x00000000;
	public static final int attr250=0x0000001e;
	public static final int attr251=0x0000000b;
	public static final int attr252=0x00000004;
	public static final int attr253=0x00000023;
	public static final int attr254=0x0000000a;
	public static final int attr255=0x00000000;
	public static final int attr256=0x0000001c;
	public static final int attr257=0x00000000;
	public static final int attr258=0x00000000;
	public static final int attr259=0x00000021;
	public static final int attr260=0x0000000a;
	public static final int attr261=0x00000013;
	public static final int attr262=0x00000006;
	public static final int attr263=0x00000007;
	public static final int attr264=0x00000001;
	public static final int attr265=0x00000004;
	public static final int attr266=0x00000006;
	public static final int attr267=0x00000005;
	public static final int attr268=0x0000000c;
	public static final int attr269=0x00000001;
	public static final int attr270=0x00000001;
	public static final int attr271=0x00000007;
	public static final int attr272=0x00000010;
	public static final int attr273=0x00000005;
	public static final int attr274=0x0000000f;
	public static final int attr275=0x00000025;
	public static final int attr276=0x00000003;
	public static final int attr277=0x00000007;
	public static final int attr278=0x00000010;
	public static final int attr279=0x00000002;
	public static final int attr280=0x00000008;
	public static final int attr281=0x0000002e;
	public static final int attr282=0x00000006;
	public static final int attr283=0x0000000a;
	public static final int attr284=0x00000027;
	public static final int attr285=0x00000005;
	public static final int attr286=0x00000000;
	public static final int attr287=0x00000000;
	public static final int attr288=0x00000000;
	public static final int attr289=0x00000006;
	public static final int attr290=0x00000001;
	public static final int attr291=0x00000003;
	public static final int attr292=0x00000015;
	public static final int attr293=0x00000001;
	public static final int attr294=0x00000000;
	public static final int attr295=0x0000000a;
	public static final int attr296=0x00000009;
	public static final int attr297=0x00000009;
	public static final int attr298=0x00000004;
	public static final int attr299=0x00000003;
	public static final int attr300=0x00000008;
	public static final int attr301=0x00000007;
	public static final int attr302=0x00000004;
	public static final int attr303=0x00000008;
	public static final int attr304=0x00000010;
	public static final int attr305=0x00000002;
	public static final int attr306=0x00000000;
	public static final int attr307=0x00000002;
	public static final int attr308=0x00000023;
	public static final int attr309=0x00000005;
	public static final int attr310=0x00000000;
	public static final int attr311=0x0000001f;
	public static final int attr312=0x0000000a;
	public static final int attr313=0x00000005;
	public static final int attr314=0x0000000e;
	public static final int attr315=0x00000000;
	public static final int attr316=0x00000003;
	public static final int attr317=0x00000010;
	public static final int attr318=0x0000000f;
	public static final int attr319=0x0000000e;
	public static final int attr320=0x00000005;
	public static final int attr321=0x00000001;
	public static final int attr322=0x00000007;
	public static final int attr323=0x00000005;
	public static final int attr324=0x00000016;
	public static final int attr325=0x0000000e;
	public static final int attr326=0x00000000;
	public static final int attr327=0x00000001;
	public static final int attr328=0x00000003;
	public static final int attr329=0x0000000c;
	public static final int attr330=0x00000004;
	public static final int attr331=0x00000004;
	public static final int attr332=0x00000015;
	public static final int attr333=0x0000000b;
	public static final int attr334=0x00000028;
	public static final int attr335=0x00000000;
	public static final int attr336=0x0000000c;
	public static final int attr337=0x0000000f;
	public static final int attr338=0x00000000;
	public static final int attr339=0x00000003;
	public static final int attr340=0x00000013;
	public static final int attr341=0x00000005;
	public static final int attr342=0x00000003;
	public static final int attr343=0x00000002;
	public static final int attr344=0x00000005;
	public static final int attr345=0x00000002;
	public static final int attr346=0x0000000f;
	public static final int attr347=0x0000002f;
	public static final int attr348=0x0000000a;
	public static final int attr349=0x00000012;
	public static final int attr350=0x00000007;
	public static final int attr351=0x00000014;
	public static final int attr352=0x00000002;
	public static final int attr353=0x00000018;
	public static final int attr354=0x00000006;
	public static final int attr355=0x00000003;
	public static final int attr356=0x00000001;
	public static final int attr357=0x00000006;
	public static final int attr358=0x00000001;
	public static final int attr359=0x0000000d;
	public static final int attr360=0x00000000;
	public static final int attr361=0x00000002;
	public static final int attr362=0x00000000;
	public static final int attr363=0x0000000d;
	public static final int attr364=0x0000000a;
	public static final int attr365=0x00000000;
	public static final int attr366=0x00000004;
	public static final int attr367=0x00000001;
	public static final int attr368=0x00000004;
	public static final int attr369=0x00000009;
	public static final int attr370=0x00000007;
	public static final int attr371=0x00000003;
	public static final int attr372=0x00000001;
	public static final int attr373=0x00000006;
	public static final int attr374=0x00000008;
	public static final int attr375=0x00000002;
	public static final int attr376=0x00000002;
	public static final int attr377=0x00000000;
	public static final int attr378=0x00000000;
	public static final int attr379=0x00000024;
	public static final int attr380=0x00000012;
	public static final int attr381=0x00000020;
	public static final int attr382=0x00000001;
	public static final int attr383=0x00000010;
	public static final int attr384=0x00000006;
	public static final int attr385=0x00000002;
	public static final int attr386=0x00000004;
	public static final int attr387=0x0000001d;
	public static final int attr388=0x0000000a;
	public static final int attr389=0x00000005;
	public static final int attr390=0x00000001;
	public static final int attr391=0x00000029;
	public static final int attr392=0x0000003b;
	public static final int attr393=0x00000001;
	public static final int attr394=0x0000000f;
	public static final int attr395=0x00000005;
	public static final int attr396=0x00000005;
	public static final int attr397=0x0000000d;
	public static final int attr398=0x0000000a;
	public static final int attr399=0x00000001;
	public static final int attr400=0x00000006;
	public static final int attr401=0x00000033;
	public static final int attr402=0x0000000c;
	public static final int attr403=0x00000008;
	public static final int attr404=0x00000002;
	public static final int attr405=0x00000003;
	public static final int attr406=0x00000000;
	public static final int attr407=0x00000004;
	public static final int attr408=0x0000003a;
	public static final int attr409=0x00000001;
	public static final int attr410=0x0000001c;
	public static final int attr411=0x00000005;
	public static final int attr412=0x00000001;
	public static final int attr413=0x00000001;
	public static final int attr414=0x00000004;
	public static final int attr415=0x00000001;
	public static final int attr416=0x00000005;
	public static final int attr417=0x00000002;
	public static final int attr418=0x00000010;
	public static final int attr419=0x00000009;
	public static final int attr420=0x00000011;
	public static final int attr421=0x00000000;
	public static final int attr422=0x00000006;
	public static final int attr423=0x00000003;
	public static final int attr424=0x0000000d;
	public static final int attr425=0x00000002;
	public static final int attr426=0x00000039;
	public static final int attr427=0x00000007;
	public static final int attr428=0x00000006;
	public static final int attr429=0x00000002;
	public static final int attr430=0x00000000;
	public static final int attr431=0x00000002;
	public static final int attr432=0x00000014;
	public static final int attr433=0x00000001;
	public static final int attr434=0x00000009;
	public static final int attr435=0x00000007;
	public static final int attr436=0x00000001;
	public static final int attr437=0x00000005;
	/**
	 * Each array is built once when the class initializes, and each read of the field returns that
	 * same object. final stops the field from being reassigned, not its elements from being
	 * written, so a write to an element is seen by every reader. The ids rise strictly from first
	 * to last, here 16842964, 16843919, 16844096, then 2130968937 and on. Inserting an id
	 * mid-array pushes every later id one position up, so each constant that pointed past the
	 * insertion point would then read its neighbour.
	 */
	public static final int[] styleable1={16842964, 16843919, 16844096, 2130968937, 2130968958, 2130969176, 2130969177, 2130969559};
	/**
	 * Two entries, so only positions 0 and 1 are in range; position 1 reads 2130969172.
	 */
	public static final int[] styleable2={2130969171, 2130969172};
	public static final int[] styleable3={2130968646, 2130968656, 2130968658, 2130969048, 2130969250, 2130969302, 2130969747};
	/**
	 * Nine entries across two lines, positions 0 to 8. Only the first id is one of the smaller
	 * values; position 1 is 2130969031.
	 */
	public static final int[] styleable4={16843065, 2130969031, 2130969064, 2130969260, 2130969447, 2130969449, 2130969708,
		2130969711, 2130969713};
	public static final int[] styleable5={2130968654, 2130968937, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974,
		2130969034, 2130969315, 2130969317, 2130969318};
	/**
	 * A single entry, so 0 is the only position in range and every other value throws.
	 */
	public static final int[] styleable6={2130969076};
	/**
	 * Eighteen entries; the two smaller ids come first at positions 0 and 1, so the larger ids
	 * start at position 2 with 2130968654.
	 */
	public static final int[] styleable7={16843039, 16843840, 2130968654, 2130968689, 2130968690, 2130968691, 2130968692,
		2130968693, 2130968695, 2130968696, 2130968697, 2130969021, 2130969315, 2130969317, 2130969318,
		2130969321, 2130969441, 2130969444};
	public static final int[] styleable8={16843071, 16843072, 2130968733, 2130968734, 2130968735, 2130968737, 2130968738,
		2130968739, 2130968833, 2130968834, 2130968836, 2130968837, 2130968839};
	/**
	 * 42 entries, positions 0 to 41, the second-longest array. Positions 0 to 6 hold the seven
	 * smaller ids and position 7 is 2130968745; the run then climbs to 2130969645 at position 41.
	 */
	public static final int[] styleable9={16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968745,
		2130968746, 2130968749, 2130968750, 2130968752, 2130968753, 2130968754, 2130968756, 2130968757,
		2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968767, 2130968768, 2130968769,
		2130968771, 2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785,
		2130968949, 2130969032, 2130969052, 2130969056, 2130969419, 2130969441, 2130969444, 2130969453,
		2130969641, 2130969645};
	/**
	 * Seven entries; ids 2130968763 to 2130968765 are consecutive at positions 1 to 3, but that
	 * does not carry on: position 4 jumps to 2130969439.
	 */
	public static final int[] styleable10={2130968744, 2130968763, 2130968764, 2130968765, 2130969439, 2130969471, 2130969472};
	public static final int[] styleable11={2130969065, 2130969067, 2130969068};
	public static final int[] styleable12={2130968775, 2130968778};
	public static final int[] styleable13={2130968776, 2130969242, 2130969440};
	/**
	 * Twenty entries, positions 0 to 19; positions 3 to 9 hold the consecutive ids 2130968960 to
	 * 2130968966.
	 */
	public static final int[] styleable14={2130968794, 2130968795, 2130968840, 2130968960, 2130968961, 2130968962, 2130968963,
		2130968964, 2130968965, 2130968966, 2130968969, 2130969017, 2130969253, 2130969424, 2130969426,
		2130969560, 2130969668, 2130969670, 2130969671, 2130969696};
	public static final int[] styleable15={2130969115, 2130969116};
	public static final int[] styleable16={2130968793, 2130968937, 2130968967, 2130969032, 2130969453, 2130969467};
	public static final int[] styleable17={2130968687, 2130968688};
	/**
	 * Seventeen entries; position 0 holds 16842766, the one smaller id, and the larger ids occupy
	 * positions 1 to 16.
	 */
	public static final int[] styleable18={16842766, 2130968654, 2130968655, 2130968698, 2130968937, 2130968949, 2130968975,
		2130968976, 2130969032, 2130969050, 2130969252, 2130969388, 2130969419, 2130969441, 2130969444,
		2130969453, 2130969742};
	/**
	 * Single entry, equal to the first id of styleable17. The two arrays are separate objects that
	 * share only that value.
	 */
	public static final int[] styleable19={2130968687};
	public static final int[] styleable20={2130969090, 2130969180};
	public static final int[] styleable21={16843017, 16843264, 2130969018};
	public static final int[] styleable22={2130969315, 2130969317, 2130969318, 2130969321};
	public static final int[] styleable23={2130969062, 2130969066};
	/**
	 * Single entry; only position 0 is valid.
	 */
	public static final int[] styleable24={16843296};
	/**
	 * Twenty-one entries, positions 0 to 20. Positions 1 to 4 hold the consecutive ids 16843191 to
	 * 16843194, which also open styleable28 at positions 0 to 3; the same id sits at different
	 * positions in different arrays.
	 */
	public static final int[] styleable25={16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968654, 2130968655,
		2130968850, 2130968937, 2130969051, 2130969053, 2130969054, 2130969055, 2130969057, 2130969058,
		2130969419, 2130969441, 2130969444, 2130969567, 2130969568};
	public static final int[] styleable26={2130968743, 2130969439, 2130969472};
	/**
	 * Ten entries; the last three, 2130969778 to 2130969780, are consecutive at positions 7 to 9.
	 */
	public static final int[] styleable27={16843277, 2130968874, 2130968875, 2130968876, 2130968877, 2130969300, 2130969407,
		2130969778, 2130969779, 2130969780};
	/**
	 * Ten entries, starting with the same four consecutive ids as positions 1 to 4 of styleable25,
	 * so a position that is right for one array is off by one for the other.
	 */
	public static final int[] styleable28={16843191, 16843192, 16843193, 16843194, 2130969074, 2130969083, 2130969084, 2130969091,
		2130969092, 2130969096};
	/**
	 * Twelve entries, positions 0 to 11; position 0 is the only smaller id.
	 */
	public static final int[] styleable29={16843237, 2130968736, 2130968745, 2130968747, 2130968748, 2130968749, 2130969419,
		2130969441, 2130969444, 2130969555, 2130969567, 2130969568};
	/**
	 * styleable30 and styleable31 hold equal contents but are distinct objects, so == between them
	 * is false while java.util.Arrays.equals is true. Positions 0 and 1 are valid in both and read
	 * the same ids.
	 */
	public static final int[] styleable30={2130968728, 2130969743};
	public static final int[] styleable31={2130968728, 2130969743};
	/**
	 * Two entries, 2130969441 and 2130969444. These same ids sit at positions 21 and 22 of
	 * styleable39 and appear in several other arrays, so a position taken from one array never
	 * carries over to another.
	 */
	public static final int[] styleable32={2130969441, 2130969444};
	/**
	 * Shares its last two ids, 16844159 and 2130969179, with styleable34; the two arrays differ
	 * only at position 0.
	 */
	public static final int[] styleable33={16843958, 16844159, 2130969179};
	public static final int[] styleable34={16842804, 16844159, 2130969179};
	public static final int[] styleable35={2130968777, 2130969099};
	public static final int[] styleable36={2130969294, 2130969572, 2130969669};
	/**
	 * Eleven entries; 2130969094 to 2130969096 are consecutive at positions 6 to 8.
	 */
	public static final int[] styleable37={2130968654, 2130968937, 2130969073, 2130969078, 2130969079, 2130969082, 2130969094,
		2130969095, 2130969096, 2130969104, 2130969257};
	public static final int[] styleable38={2130969025, 2130969258};
	/**
	 * 23 entries, positions 0 to 22. Counting across the three lines gives 8, 8 and 7, which puts
	 * 2130969441 at position 21 and 2130969444 at 22.
	 */
	public static final int[] styleable39={16842964, 16842973, 16843039, 2130968937, 2130969025, 2130969073, 2130969075, 2130969077,
		2130969078, 2130969079, 2130969080, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087,
		2130969088, 2130969089, 2130969093, 2130969096, 2130969257, 2130969441, 2130969444};
	public static final int[] styleable40={2130969242};
	public static final int[] styleable41={2130969261, 2130969746};
	public static final int[] styleable42={2130969070};
	public static final int[] styleable43={2130968694};
	/**
	 * Ten entries. The ids run 2130968845 to 2130968849 at positions 0 to 4, then skip 2130968850,
	 * so position 5 holds 2130968851 rather than 845 + 5.
	 */
	public static final int[] styleable44={2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968851, 2130968852,
		2130968853, 2130968854, 2130968855};
	/**
	 * Eleven entries; positions 0 to 6 are the consecutive ids 2130968833 to 2130968839, which
	 * overlap five of the ids in styleable8 at other positions.
	 */
	public static final int[] styleable45={2130968833, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839,
		2130969441, 2130969444, 2130969567, 2130969568};
	/**
	 * 22 entries (8, 8 and 6 per line), positions 0 to 21; the five smaller ids fill positions 0
	 * to 4.
	 */
	public static final int[] styleable46={16842766, 16842788, 16843078, 16843486, 16843487, 2130969023, 2130969024, 2130969102,
		2130969103, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969657, 2130969658,
		2130969659, 2130969663, 2130969708, 2130969709, 2130969710, 2130969712};
	/**
	 * Eight entries; 16843039 at position 0 is also the first id of styleable7 and the third of
	 * styleable39.
	 */
	public static final int[] styleable47={16843039, 2130968610, 2130968626, 2130968651, 2130968654, 2130968655, 2130968937,
		2130969248};
	public static final int[] styleable48={2130969743};
	/**
	 * Three entries, all of them smaller ids, so this array holds none of the 2130968xxx-range
	 * values.
	 */
	public static final int[] styleable49={16842754, 16842994, 16843087};
	/**
	 * 26 entries. Positions 0 to 22 hold the consecutive ids 2130969585 to 2130969607; 2130969608
	 * is absent, so position 23 holds 2130969609, not 585 + 23. An id can therefore never be
	 * worked out as the first id plus a position: it has to be read from the array.
	 */
	public static final int[] styleable50={2130969585, 2130969586, 2130969587, 2130969588, 2130969589, 2130969590, 2130969591,
		2130969592, 2130969593, 2130969594, 2130969595, 2130969596, 2130969597, 2130969598, 2130969599,
		2130969600, 2130969601, 2130969602, 2130969603, 2130969604, 2130969605, 2130969606, 2130969607,
		2130969609, 2130969610, 2130969611};
	/**
	 * Sixteen entries (9 then 7). The first twelve are smaller ids, so the larger ids begin at
	 * position 12 with 2130969006.
	 */
	public static final int[] styleable51={16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
		16843108, 16843692, 16844165, 2130969006, 2130969015, 2130969616, 2130969644};
	public static final int[] styleable52={2130969642};
	/**
	 * 65 entries, positions 0 to 64: eight per line on the first eight lines and one on the last.
	 * It is the longest array and the only one that the constants from 42 to 64 can address. For
	 * example, 2130968704 to 2130968714 sit at positions 5 to 15, and 2130969441 and 2130969444 at
	 * positions 55 and 56.
	 */
	public static final int[] styleable53={16842766, 16842906, 16843039, 16843071, 16843088, 2130968704, 2130968705, 2130968706,
		2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714,
		2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968941, 2130968942,
		2130968943, 2130968944, 2130968945, 2130968946, 2130968950, 2130968951, 2130968952, 2130968953,
		2130968954, 2130968955, 2130968956, 2130968959, 2130969027, 2130969028, 2130969029, 2130969030,
		2130969037, 2130969038, 2130969039, 2130969040, 2130969326, 2130969327, 2130969328, 2130969329,
		2130969330, 2130969370, 2130969371, 2130969372, 2130969384, 2130969385, 2130969386, 2130969441,
		2130969444, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969576, 2130969577,
		2130969578};
	/**
	 * Three entries; 16842804 at position 0 also opens styleable9 and styleable34.
	 */
	public static final int[] styleable54={16842804, 2130968947, 2130968948};
	/**
	 * The last array, seven entries, positions 0 to 6: six smaller ids in ascending order, then
	 * 2130968654 at position 6, keeping the same strict ordering as every array before it.
	 */
	public static final int[] styleable55={16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968654};
}
