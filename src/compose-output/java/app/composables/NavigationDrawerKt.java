/*
 * Builds the app's navigation drawer UI and the actions behind its rows. NavigationDrawerContent
 * wraps DrawerHeader and DrawerBody in AppTheme. DrawerBody asks getDataForExpandableList for six
 * sections and hands them to CollapsableLazyColumn. That composable keeps one collapsed flag per
 * section and fills a lazy list with ExpandableItemContent headers and DrawerItemsContent rows. A
 * header click runs ItemClickAction, which flips a flag or calls openLink or shareApp. Each
 * composable ends by registering a lambda that calls it again with its own arguments and changed |
 * 1.
 */
package app.composables;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltalio.clockwallpaperlockscreen.R;

import g9.w_2;

import h0.e0_2;
import h0.i1_2;

import h9.q_2;

import j0.k_2;
import j0.m2_2;
import j0.m_2;
import j0.o1_2;
import j0.q1_2;
import j0.z1_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import n1.t_2;

import s0.s_2;

import s9.l_2;
import s9.p_2;
import s9.r_2;

import t9.n_2;
import t9.o_2;

import theme.ColorKt;
import theme.ThemeKt;

import u.d0_2;
import u.k0_2;
import u.l0_2;
import u.o0_2;

import v.b0_2;
import v.c0_2;

// NavigationDrawer.kt — navigation drawer composables.
//
// Structure
//   NavigationDrawerContent  — themed column: header + collapsible body
//   DrawerHeader             — app icon + app name + version
//   DrawerBody               — section list driven by CollapsableLazyColumn
//   CollapsableLazyColumn    — lazy list of section headers with collapsible detail rows
//   NavDrawerItemHeader      — section row: icon + title + chevron
//   NavDrawerItemBody        — detail row: HTML content text
//   getDataForExpandableList — builds the six sections from string resources

public final class NavigationDrawerKt {
    /**
     * Drawer content: the header followed by the collapsible body, wrapped in the app theme.
     * [onLinkClick] is invoked before any external link or share action.
     */
    public static final void NavigationDrawerContent(s9.a_2<w_2> onLinkClick, k_2 composer, int changed) {
        n_2.g(onLinkClick, "onLinkClick");
        k_2 innerComposer = composer.p(775629994);
        int dirty;
        // Bits 1–3 (mask 14) of changed describe onLinkClick. If the caller left them at zero,
        // composer.N(onLinkClick) picks 4 or 2 to OR in. For example, changed = 0 with N returning
        // false gives dirty = 2.
        if ((changed & 14) == 0) {
            dirty = (innerComposer.N(onLinkClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // (dirty & 11) == 2 holds only when bit 0 is clear and the onLinkClick bits equal 2. With
        // dirty = 2 the body is skipped when innerComposer.r() also returns true. With dirty = 3
        // the test fails and the body runs.
        if ((dirty & 11) == 2 && innerComposer.r()) {
            innerComposer.A();
        } else {
            if (m_2.O()) {
                m_2.Z(775629994, dirty, -1, "com.meltalio.clockwallpaperapps.ui.composables.NavigationDrawerContent (NavigationDrawer.kt:57)");
            }
            // Snapshot of dirty captured by the theme content class below. Only its onLinkClick
            // bits are forwarded to DrawerBody.
            int dirtyFlags = dirty;
            // Theme content. It lays out the column and emits DrawerHeader above DrawerBody. It
            // uses the captured onLinkClick and dirtyFlags rather than its own changed2 when
            // calling DrawerBody.
            final class NavigationDrawerContentBody extends o_2 implements p_2 {
                public final void render(k_2 composer2, int changed2) {
                    if ((changed2 & 11) == 2 && composer2.r()) {
                        composer2.A();
                    } else {
                        if (m_2.O()) {
                            m_2.Z(1513575029, changed2, -1, "com.meltalio.clockwallpaperapps.ui.composables.NavigationDrawerContent.<anonymous> (NavigationDrawer.kt:58)");
                        }

                        s9.a_2<w_2> onClick = onLinkClick;
                        int flags = dirtyFlags;
                        composer2.e(-483455358);
                        u0.h_2.a_2 companion = u0.h_2.k0;
                        // Column measure policy built from the arrangement and alignment getters,
                        // with flags 0.
                        n1.d0_2 measurePolicy = u.k_2.a(u.b_2.a.g(), u0.b_2.a.f(), composer2, 0);
                        composer2.e(-1323940314);
                        // Density, layout direction and view configuration are read from
                        // composition locals here. They are then written into the node through
                        // m2_2.c, using the node companion's setters further down.
                        h2.e_2 localDensity = composer2.C(CompositionLocalsKt.getLocalDensity());
                        h2.p_2 localLayoutDirection = composer2.C(CompositionLocalsKt.getLocalLayoutDirection());
                        ViewConfiguration localViewConfiguration = composer2.C(CompositionLocalsKt.getLocalViewConfiguration());
                        p1.f_2.a_2 nodeCompanion = p1.f_2.i0;
                        s9.a_2<p1.f_2> nodeFactory = nodeCompanion.a();
                        s9.q_2<q1_2<p1.f_2>, k_2, Integer, w_2> materializer = t_2.b(companion);
                        if (!(composer2.v() instanceof j0.f_2)) {
                            j0.i_2.b();
                        }
                        composer2.q();
                        // The node factory is passed only on the innerComposer.l() branch.
                        // Otherwise G() is called with no factory.
                        if (composer2.l()) {
                            composer2.u(nodeFactory);
                        } else {
                            composer2.G();
                        }
                        composer2.t();
                        k_2 updater = m2_2.a(composer2);
                        m2_2.c(updater, measurePolicy, nodeCompanion.d());
                        m2_2.c(updater, localDensity, nodeCompanion.b());
                        m2_2.c(updater, localLayoutDirection, nodeCompanion.c());
                        m2_2.c(updater, localViewConfiguration, nodeCompanion.f());
                        composer2.h();
                        // The materializer built by t_2.b from the modifier is applied only after
                        // the node's measure policy and locals have been set.
                        materializer.D(q1_2.a(q1_2.b(composer2)), composer2, 0);
                        composer2.e(2058660585);
                        composer2.e(-1163856341);
                        u.n_2 columnScope = u.n_2.a;
                        DrawerHeader(composer2, 0);
                        // flags & 14 keeps only the onLinkClick bits. onLinkClick is also
                        // DrawerBody's first parameter, so the bits land in the same slot. For
                        // example, dirtyFlags = 5 passes 4.
                        DrawerBody(onClick, composer2, flags & 14);
                        // Five closing calls follow the five openings above (four e(...) calls and
                        // q()). Every layout in this file keeps this same fixed sequence around
                        // its children.
                        composer2.K();
                        composer2.K();
                        composer2.L();
                        composer2.K();
                        composer2.K();
                        if (m_2.O()) {
                            m_2.Y();
                        }
                    }
                }

                @Override
                public Object j0(Object obj, Object obj2) {
                    render((k_2) obj, ((Number) obj2).intValue());
                    return w_2.a;
                }

                NavigationDrawerContentBody() {
                    super(2);
                }
            }
            // AppTheme receives false as its first argument and the body as its content. The body
            // is passed through q0.c_2.b with key 1513575029, the same key the body hands to
            // m_2.Z.
            ThemeKt.AppTheme(false, (p_2) q0.c_2.b(innerComposer, 1513575029, true, new NavigationDrawerContentBody()), innerComposer, 48, 1);
            if (m_2.O()) {
                m_2.Y();
            }
        }
        o1_2 scope = innerComposer.x();
        // The re-entry lambda is registered only when innerComposer.x() returns non-null. This
        // happens after either branch, so it also runs when the body was skipped.
        if (scope != null) {
            final class NavigationDrawerContentRecompose extends o_2 implements p_2 {


                NavigationDrawerContentRecompose() {
                    super(2);
                }

                public final void render(k_2 composer2, int changed2) {
                    // ORing 1 into changed sets bit 0. That makes (dirty & 11) == 2 false, so a
                    // re-entry always rebuilds the body instead of skipping it.
                    NavigationDrawerKt.NavigationDrawerContent(onLinkClick, composer2, changed | 1);
                }

                @Override
                public Object j0(Object obj, Object obj2) {
                    render((k_2) obj, ((Number) obj2).intValue());
                    return w_2.a;
                }
            }
            scope.a(new NavigationDrawerContentRecompose());
        }
    }

    /**
     * App branding block at the top of the drawer: app icon, app name
     * from [R.string.app_name], and version "v2.1".
     */
    public static final void DrawerHeader(k_2 composer, int changed) {
        k_2 innerComposer = composer.p(-214899068);
        // With no parameters, only changed decides. Any nonzero value, including the 1 from the
        // re-entry lambda, forces the layout. With 0 it is skipped only when innerComposer.r()
        // returns true.
        if (changed != 0 || !innerComposer.r()) {
            if (m_2.O()) {
                m_2.Z(-214899068, changed, -1, "com.meltalio.clockwallpaperapps.ui.composables.DrawerHeader (NavigationDrawer.kt:68)");
            }

            u0.h_2.a_2 companion = u0.h_2.k0;
            // Modifier chain, built from the inside out: the drawer header background from
            // ColorKt, then 16 dp padding via d0_2.h, then o0_2.m with 0f.
            u0.h_2 modifier = o0_2.m(d0_2.h(r.e_2.b(companion, ColorKt.getDrawerHeaderBackground(), null, 2, null), h2.h_2.h(16)), 0.0f, 1, null);
            u0.b_2.b_3 alignment = u0.b_2.a.c();
            innerComposer.e(-483455358);
            n1.d0_2 measurePolicy = u.k_2.a(u.b_2.a.g(), alignment, innerComposer, 48);
            innerComposer.e(-1323940314);
            h2.e_2 localDensity = innerComposer.C(CompositionLocalsKt.getLocalDensity());
            h2.p_2 localLayoutDirection = innerComposer.C(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration localViewConfiguration = innerComposer.C(CompositionLocalsKt.getLocalViewConfiguration());
            p1.f_2.a_2 nodeCompanion = p1.f_2.i0;
            s9.a_2<p1.f_2> nodeFactory = nodeCompanion.a();
            s9.q_2<q1_2<p1.f_2>, k_2, Integer, w_2> materializer = t_2.b(modifier);
            if (!(innerComposer.v() instanceof j0.f_2)) {
                j0.i_2.b();
            }
            innerComposer.q();
            if (innerComposer.l()) {
                innerComposer.u(nodeFactory);
            } else {
                innerComposer.G();
            }
            innerComposer.t();
            k_2 updater = m2_2.a(innerComposer);
            m2_2.c(updater, measurePolicy, nodeCompanion.d());
            m2_2.c(updater, localDensity, nodeCompanion.b());
            m2_2.c(updater, localLayoutDirection, nodeCompanion.c());
            m2_2.c(updater, localViewConfiguration, nodeCompanion.f());
            innerComposer.h();
            materializer.D(q1_2.a(q1_2.b(innerComposer)), innerComposer, 0);
            innerComposer.e(2058660585);
            innerComposer.e(-1163856341);
            u.n_2 columnScope = u.n_2.a;
            // App icon drawable with an empty content description, sized through o0_2.u with 70
            // dp.
            r.y_2.a(s1.c_2.d(com.meltalio.clockwallpaperlockscreen.R.drawable.app_icon, innerComposer, 0), "", o0_2.u(companion, h2.h_2.h(70)), null, null, 0.0f, null, innerComposer, 440, 120);

            String appName = s1.e_2.a(com.inmobi.ads.R.string.app_name, innerComposer, 0);
            e0_2 materialTheme = e0_2.a;
            // The app name uses 20 sp and the version line uses 14 sp. Both are coloured by the
            // same theme getter l().
            i1_2.b(appName, null, materialTheme.a(innerComposer, 8).l(), h2.r_2.a(20.0f, h2.s_2.b.b()), null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, innerComposer, 0, 0, 65522);
            i1_2.b("v2.1", null, materialTheme.a(innerComposer, 8).l(), h2.r_2.a(14.0f, h2.s_2.b.b()), null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, innerComposer, 0, 0, 65522);
            innerComposer.K();
            innerComposer.K();
            innerComposer.L();
            innerComposer.K();
            innerComposer.K();
            if (m_2.O()) {
                m_2.Y();
            }
        } else {
            innerComposer.A();
        }
        o1_2 scope = innerComposer.x();
        if (scope != null) {
            final class DrawerHeaderRecompose extends o_2 implements p_2 {

                DrawerHeaderRecompose() {
                    super(2);
                }

                public final void render(k_2 composer2, int changed2) {
                    // Re-entry with changed | 1, which is nonzero, so the header is always rebuilt
                    // on this path.
                    NavigationDrawerKt.DrawerHeader(composer2, changed | 1);
                }

                @Override
                public Object j0(Object obj, Object obj2) {
                    render((k_2) obj, ((Number) obj2).intValue());
                    return w_2.a;
                }
            }
            scope.a(new DrawerHeaderRecompose());
        }
    }

    /**
     * Body section that hosts the [CollapsableLazyColumn] with
     * the drawer sections created by [getDataForExpandableList].
     */
    public static final void DrawerBody(s9.a_2<w_2> onLinkClick, k_2 composer, int changed) {
        n_2.g(onLinkClick, "onLinkClick");
        k_2 innerComposer = composer.p(-140492721);
        int dirty;
        if ((changed & 14) == 0) {
            dirty = (innerComposer.N(onLinkClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Same skip test as NavigationDrawerContent. (dirty & 11) == 2 means bit 0 is clear and
        // the onLinkClick bits are 2.
        if ((dirty & 11) == 2 && innerComposer.r()) {
            innerComposer.A();
        } else {
            if (m_2.O()) {
                m_2.Z(-140492721, dirty, -1, "com.meltalio.clockwallpaperapps.ui.composables.DrawerBody (NavigationDrawer.kt:94)");
            }
            // Sections are rebuilt from string resources on every run of this body, so each run
            // hands CollapsableLazyColumn a new list object.
            List<CollapsableSection> sections = getDataForExpandableList(innerComposer, 0);
            // onLinkClick's bits shift left by 6, from bits 1–3 into bits 7–9, which is the
            // callee's third-parameter slot; 8 is then ORed in. For example, dirty = 4 gives (256
            // & 896) | 8 = 264. The null modifier with changed1 = 2 makes the callee fall back to
            // its default modifier.
            CollapsableLazyColumn(sections, null, onLinkClick, innerComposer, (dirty << 6) & 896 | 8, 2);
            if (m_2.O()) {
                m_2.Y();
            }
        }
        o1_2 scope = innerComposer.x();
        if (scope != null) {
            final class DrawerBodyRecompose extends o_2 implements p_2 {
                DrawerBodyRecompose() {
                    super(2);
                }

                public final void render(k_2 composer2, int changed2) {
                    NavigationDrawerKt.DrawerBody(onLinkClick, composer2, changed | 1);
                }

                @Override
                public Object j0(Object obj, Object obj2) {
                    render((k_2) obj, ((Number) obj2).intValue());
                    return w_2.a;
                }
            }
            scope.a(new DrawerBodyRecompose());
        }
    }

    /**
     * Lazy list of section headers.  Each section keeps its own collapsed flag
     * in a snapshot state list (all collapsed at first); the rows of a section
     * are shown only while it is not collapsed.
     */
    public static final void CollapsableLazyColumn(final List<CollapsableSection> sections, u0.h_2 modifier, s9.a_2<w_2> onLinkClick, k_2 composer, int changed, int changed1) {
        u0.h_2 modCopy;
        n_2.g(sections, "sections");
        n_2.g(onLinkClick, "onLinkClick");
        k_2 innerComposer = composer.p(-336362807);
        // Bit 2 of changed1 marks the modifier argument as omitted, so the companion default
        // replaces it. DrawerBody passes 2, so its null never reaches the list.
        if ((changed1 & 2) != 0) {
            modCopy = u0.h_2.k0;
        } else {
            modCopy = modifier;
        }
        if (m_2.O()) {
            m_2.Z(-336362807, changed, -1, "com.meltalio.clockwallpaperapps.ui.composables.CollapsableLazyColumn (NavigationDrawer.kt:105)");
        }

        // The collapsed flags are stored in the composition. They are rebuilt only when
        // composer.N(sections) returns true or nothing has been stored yet (the k_2.a.a() value).
        // Otherwise the object from f() is reused. A rebuild resets every flag.
        innerComposer.e(1157296644);
        boolean sectionsChanged = innerComposer.N(sections);
        Object remembered = innerComposer.f();
        if (sectionsChanged || remembered == k_2.a.a()) {
            // One Boolean.TRUE per section, so every section starts collapsed. The ArrayList's
            // initial capacity comes from q_2.s(sections, 10).
            Collection collection = new ArrayList(q_2.s(sections, 10));
            for (CollapsableSection ignored : sections) {
                collection.add(Boolean.TRUE);
            }

            // z1_2.m wraps the flags into collapsedStates. ItemClickAction later changes that same
            // object with set.
            remembered = z1_2.m(collection);

            innerComposer.H(remembered);
        }
        innerComposer.K();
        final s_2<Boolean> collapsedStates = (s_2) remembered;
        // The context is captured once here and passed to every ItemClickAction for openLink and
        // shareApp.
        final Context context = innerComposer.C(AndroidCompositionLocals_androidKt.getLocalContext());

        // Lazy-list content builder. It runs with the lazy-list scope and adds items strictly in
        // the order of sections.
        final class CollapsableLazyColumnScope extends o_2 implements l_2 {


            CollapsableLazyColumnScope() {
                super(1);
            }

            @Override
            public Object I(Object obj) {
                populateSections((c0_2) obj);
                return w_2.a;
            }

            public final void populateSections(c0_2 LazyColumn) {
                n_2.g(LazyColumn, "$this$LazyColumn");
                Iterable iterable = sections;
                s_2<Boolean> collapsed = collapsedStates;
                s9.a_2<w_2> onLink = onLinkClick;
                Context ctx = context;
                // i counts sections from 0 and becomes the index ItemClickAction switches on. The
                // order from getDataForExpandableList therefore fixes which headers toggle rows
                // and which open links.
                int i = 0;
                for (Object obj : iterable) {
                    int nextIndex = i + 1;
                    if (i < 0) {
                        q_2.r();
                    }
                    final CollapsableSection section = (CollapsableSection) obj;
                    final int index = i;
                    // One header item per section, keyed "header_" + i, so header keys differ
                    // across sections.
                    b0_2.a(LazyColumn, "header_" + i, null, q0.c_2.c(-556638543, true, new ExpandableItemContent(section, collapsed, index, onLink, ctx)), 2, null);
                    // Rows are added only for an expanded section. With all six collapsed the list
                    // holds six items; expanding section 0, which has one row, makes seven. A
                    // section whose row list is empty adds nothing even when expanded.
                    if (!collapsed.get(index).booleanValue()) {
                        final List<String> rowNames = section.getRows();
                        NullKeyProvider contentType = NullKeyProvider.INSTANCE;
                        // rowNames.size() items, each drawn by DrawerItemsContent from its index.
                        // The third argument is NullKeyProvider wrapped in ItemKeyProvider, which
                        // yields null for every index.
                        LazyColumn.a(rowNames.size(), null, new ItemKeyProvider(contentType, rowNames), (r_2) q0.c_2.c(-632812321, true, new DrawerItemsContent(rowNames)));
                    }
                    i = nextIndex;
                }
            }

        }
        // (changed >> 3) & 14 moves the modifier's bits 4–6 down to the first-parameter slot. For
        // example, changed = 48 gives 6.
        v.f_2.a(modCopy, null, null, false, null, null, null, false, new CollapsableLazyColumnScope(), innerComposer, (changed >> 3) & 14, 254);
        if (m_2.O()) {
            m_2.Y();
        }
        o1_2 scope = innerComposer.x();
        if (scope != null) {
            // The resolved modifier is copied to a final local so the re-entry lambda passes it
            // back, and changed1 is forwarded unchanged.
            final u0.h_2 modCopy2 = modCopy;
            final class CollapsableLazyColumnRecompose extends o_2 implements p_2 {
                CollapsableLazyColumnRecompose() {
                    super(2);
                }

                public final void render(k_2 composer2, int changed2) {
                    NavigationDrawerKt.CollapsableLazyColumn(sections, modCopy2, onLinkClick, composer2, changed | 1, changed1);
                }

                @Override
                public Object j0(Object obj, Object obj2) {
                    render((k_2) obj, ((Number) obj2).intValue());
                    return w_2.a;
                }
            }
            scope.a(new CollapsableLazyColumnRecompose());
        }
    }

    /**
     * Clickable section header row — section icon, section title and a chevron
     * that reflects whether the section is collapsed, followed by a divider.
     */
    public static final void NavDrawerItemHeader(final CollapsableSection dataItem, final boolean collapsed, s9.a_2<w_2> onItemClick, k_2 composer, int changed) {
        n_2.g(dataItem, "dataItem");
        n_2.g(onItemClick, "onItemClick");
        k_2 innerComposer = composer.p(-933699197);
        // Unlike the other composables here, there is no dirty computation or skip branch, so this
        // row is laid out on every call.
        if (m_2.O()) {
            m_2.Z(-933699197, changed, -1, "com.meltalio.clockwallpaperapps.ui.composables.NavDrawerItemHeader (NavigationDrawer.kt:145)");
        }

        u0.b_2.c_2 verticalAlignment = u0.b_2.a.e();
        u0.h_2.a_2 companion = u0.h_2.k0;
        // HeaderClickAction only forwards to onItemClick. It is stored and reused until
        // composer.N(onItemClick) returns true or nothing has been stored yet.
        innerComposer.e(1157296644);
        boolean clickChanged = innerComposer.N(onItemClick);
        Object remembered = innerComposer.f();
        if (clickChanged || remembered == k_2.a.a()) {

            final class HeaderClickAction extends o_2 implements s9.a_2 {


                HeaderClickAction() {
                    super(0);
                }

                public final void click() {
                    onItemClick.w();
                }

                @Override
                public Object w() {
                    click();
                    return w_2.a;
                }
            }
            remembered = new HeaderClickAction();
            innerComposer.H(remembered);
        }
        innerComposer.K();
        // Clickable modifier driven by the stored action, then d0_2.j with 8 dp as its second
        // argument.
        u0.h_2 modifier = d0_2.j(r.l_2.e(companion, false, null, null, (s9.a_2) remembered, 7, null), 0.0f, h2.h_2.h(8), 1, null);
        innerComposer.e(693286680);
        n1.d0_2 measurePolicy = k0_2.a(u.b_2.a.f(), verticalAlignment, innerComposer, 48);
        innerComposer.e(-1323940314);
        h2.e_2 localDensity = innerComposer.C(CompositionLocalsKt.getLocalDensity());
        h2.p_2 localLayoutDirection = innerComposer.C(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration localViewConfiguration = innerComposer.C(CompositionLocalsKt.getLocalViewConfiguration());
        p1.f_2.a_2 nodeCompanion = p1.f_2.i0;
        s9.a_2<p1.f_2> nodeFactory = nodeCompanion.a();
        s9.q_2<q1_2<p1.f_2>, k_2, Integer, w_2> materializer = t_2.b(modifier);
        if (!(innerComposer.v() instanceof j0.f_2)) {
            j0.i_2.b();
        }
        innerComposer.q();
        if (innerComposer.l()) {
            innerComposer.u(nodeFactory);
        } else {
            innerComposer.G();
        }
        innerComposer.t();
        k_2 updater = m2_2.a(innerComposer);
        m2_2.c(updater, measurePolicy, nodeCompanion.d());
        m2_2.c(updater, localDensity, nodeCompanion.b());
        m2_2.c(updater, localLayoutDirection, nodeCompanion.c());
        m2_2.c(updater, localViewConfiguration, nodeCompanion.f());
        innerComposer.h();
        materializer.D(q1_2.a(q1_2.b(innerComposer)), innerComposer, 0);
        innerComposer.e(2058660585);
        innerComposer.e(-678309503);
        u.n0_2 rowScope = u.n0_2.a;
        d1.c_2 sectionIcon = dataItem.getIcon();
        e0_2 materialTheme = e0_2.a;
        long iconTint = materialTheme.a(innerComposer, 8).i();
        // 10 dp is shared by the icon, title and chevron paddings.
        float padding = 10;
        h0.c0_2.b(sectionIcon, "", d0_2.j(companion, h2.h_2.h(padding), 0.0f, 2, null), iconTint, innerComposer, 432, 0);

        i1_2.b(dataItem.getTitle(), l0_2.a(rowScope, d0_2.j(companion, 0.0f, h2.h_2.h(padding), 1, null), 1.0f, false, 2, null), materialTheme.a(innerComposer, 8).i(), h2.r_2.a(14.0f, h2.s_2.b.b()), null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, innerComposer, 0, 0, 65520);
        d0.a_2.a_3 icons = d0.a_2.a.a();
        d1.c_2 imageVector;
        // Sections without rows get e0.b_2's icon whatever the flag. The others get e0.a_2's icon
        // while collapsed and e0.c_2's while expanded, so the chevron tracks the flag
        // ItemClickAction flips.
        if (dataItem.getRows().isEmpty()) {
            imageVector = e0.b_2.a(icons);
        } else if (collapsed) {
            imageVector = e0.a_2.a(icons);
        } else {
            imageVector = e0.c_2.a(icons);
        }

        long chevronTint = materialTheme.a(innerComposer, 8).i();
        h0.c0_2.b(imageVector, "", d0_2.j(companion, h2.h_2.h(padding), 0.0f, 2, null), chevronTint, innerComposer, 432, 0);
        innerComposer.K();
        innerComposer.K();
        innerComposer.L();
        innerComposer.K();
        innerComposer.K();
        h0.p_2.a(null, 0.0f, 0L, innerComposer, 0, 7);
        if (m_2.O()) {
            m_2.Y();
        }
        o1_2 scope = innerComposer.x();
        if (scope != null) {
            final class NavDrawerItemHeaderRecompose extends o_2 implements p_2 {
                NavDrawerItemHeaderRecompose() {
                    super(2);
                }

                public final void render(k_2 composer2, int changed2) {
                    // The re-entry lambda passes the same section, flag and click callback that
                    // this call received.
                    NavigationDrawerKt.NavDrawerItemHeader(dataItem, collapsed, onItemClick, composer2, changed | 1);
                }

                @Override
                public Object j0(Object obj, Object obj2) {
                    render((k_2) obj, ((Number) obj2).intValue());
                    return w_2.a;
                }
            }
            scope.a(new NavDrawerItemHeaderRecompose());
        }
    }

    /**
     * Detail row showing one content string of an expanded section as HTML text,
     * followed by a divider.
     */
    public static final void NavDrawerItemBody(final String content, k_2 composer, int changed) {
        n_2.g(content, "content");
        k_2 innerComposer = composer.p(-465803550);
        int dirty;
        if ((changed & 14) == 0) {
            dirty = (innerComposer.N(content) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Skip test on content's bits. For example, dirty = 2 with innerComposer.r() returning
        // true skips the row.
        if ((dirty & 11) == 2 && innerComposer.r()) {
            innerComposer.A();
        } else {
            if (m_2.O()) {
                m_2.Z(-465803550, dirty, -1, "com.meltalio.clockwallpaperapps.ui.composables.NavDrawerItemBody (NavigationDrawer.kt:190)");
            }
            innerComposer.e(693286680);

            u0.h_2.a_2 companion = u0.h_2.k0;
            n1.d0_2 measurePolicy = k0_2.a(u.b_2.a.f(), u0.b_2.a.g(), innerComposer, 0);
            innerComposer.e(-1323940314);
            h2.e_2 localDensity = innerComposer.C(CompositionLocalsKt.getLocalDensity());
            h2.p_2 localLayoutDirection = innerComposer.C(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration localViewConfiguration = innerComposer.C(CompositionLocalsKt.getLocalViewConfiguration());
            p1.f_2.a_2 nodeCompanion = p1.f_2.i0;
            s9.a_2<p1.f_2> nodeFactory = nodeCompanion.a();
            s9.q_2<q1_2<p1.f_2>, k_2, Integer, w_2> materializerOf = t_2.b(companion);
            if (!(innerComposer.v() instanceof j0.f_2)) {
                j0.i_2.b();
            }
            innerComposer.q();
            if (innerComposer.l()) {
                innerComposer.u(nodeFactory);
            } else {
                innerComposer.G();
            }
            innerComposer.t();
            k_2 constructor = m2_2.a(innerComposer);
            m2_2.c(constructor, measurePolicy, nodeCompanion.d());
            m2_2.c(constructor, localDensity, nodeCompanion.b());
            m2_2.c(constructor, localLayoutDirection, nodeCompanion.c());
            m2_2.c(constructor, localViewConfiguration, nodeCompanion.f());
            innerComposer.h();
            materializerOf.D(q1_2.a(q1_2.b(innerComposer)), innerComposer, 0);
            innerComposer.e(2058660585);
            innerComposer.e(-678309503);
            u.n0_2 rowScope = u.n0_2.a;
            // content's bits move from the first slot to the second to match HtmlText's parameter
            // order, with 6 ORed in. For example, dirty = 4 gives (32 & 112) | 6 = 38. Text is 12
            // sp inside 16 dp padding.
            HtmlTextKt.HtmlText(d0_2.h(companion, h2.h_2.h(16)), content, 0L, h2.r_2.a(12.0f, h2.s_2.b.b()), 8388611, innerComposer, (dirty << 3) & 112 | 6, 4);
            innerComposer.K();
            innerComposer.K();
            innerComposer.L();
            innerComposer.K();
            innerComposer.K();
            h0.p_2.a(null, 0.0f, 0L, innerComposer, 0, 7);
            if (m_2.O()) {
                m_2.Y();
            }
        }
        o1_2 scope = innerComposer.x();
        if (scope != null) {
            final class NavDrawerItemBodyRecompose extends o_2 implements p_2 {
                NavDrawerItemBodyRecompose() {
                    super(2);
                }

                public final void render(k_2 composer2, int changed2) {
                    NavigationDrawerKt.NavDrawerItemBody(content, composer2, changed | 1);
                }

                @Override
                public Object j0(Object obj, Object obj2) {
                    render((k_2) obj, ((Number) obj2).intValue());
                    return w_2.a;
                }
            }
            scope.a(new NavDrawerItemBodyRecompose());
        }
    }

    /**
     * Builds the 6-section data list that drives the drawer.
     *
     * The HTML content strings are assembled from string-resource lookups.
     */
    public static final List<CollapsableSection> getDataForExpandableList(k_2 $composer, int $changed) {
        // The e(-893500613) call here and the K() before the return enclose every resource lookup.
        // There is no skip path, so all strings are looked up on each call.
        $composer.e(-893500613);
        if (m_2.O()) {
            m_2.Z(-893500613, $changed, -1, "com.meltalio.clockwallpaperapps.ui.composables.getDataForExpandableList (NavigationDrawer.kt:208)");
        }
        // Permissions HTML: a bold heading, then four dash entries, each a title line followed by
        // a description line. The three network entries reuse the same permission_network
        // description.
        String str = "<b>" + s1.e_2.a(R.string.other, $composer, 0) + "</b><br/>-&nbsp;" + s1.e_2.a(R.string.permission_network_receive_data_title, $composer, 0) + "<br/>" + s1.e_2.a(R.string.permission_network, $composer, 0) + "<br/>-&nbsp;" + s1.e_2.a(R.string.permission_network_connections_title, $composer, 0) + "<br/>" + s1.e_2.a(R.string.permission_network, $composer, 0) + "<br/>-&nbsp;" + s1.e_2.a(R.string.permission_network_access_title, $composer, 0) + "<br/>" + s1.e_2.a(R.string.permission_network, $composer, 0) + "<br/>-&nbsp;" + s1.e_2.a(R.string.permission_set_wallpaper_title, $composer, 0) + "<br/>" + s1.e_2.a(R.string.permission_set_wallpaper, $composer, 0);
        // Order matters. Indices 0–2 (set wallpaper, permissions, legal notice) get one row each
        // and toggle in ItemClickAction. Indices 3–5 (privacy policy, share, more apps) take
        // q_2.k() as rows and act as link actions. The legal notice joins its two licence strings
        // with two line breaks.
        List<CollapsableSection> sections = q_2.m(new CollapsableSection(s1.e_2.a(R.string.title_set_wallpaper, $composer, 0), q_2.d(s1.e_2.a(R.string.how_to_set_wallpaper, $composer, 0)), f0.i_2.a(d0.a_2.b_2.a), null), new CollapsableSection(s1.e_2.a(R.string.permissions, $composer, 0), q_2.d(str), f0.m_2.a(d0.a_2.b_2.a), null), new CollapsableSection(s1.e_2.a(R.string.legal_notice, $composer, 0), q_2.d(s1.e_2.a(R.string.wallpaper_licence_1, $composer, 0) + "<br><br>" + s1.e_2.a(R.string.wallpaper_licence_2, $composer, 0)), f0.d_2.a(d0.a_2.b_2.a), null), new CollapsableSection(s1.e_2.a(R.string.privacy_policy, $composer, 0), q_2.k(), f0.f_2.a(d0.a_2.b_2.a), null), new CollapsableSection(s1.e_2.a(R.string.share, $composer, 0), q_2.k(), f0.k_2.a(d0.a_2.b_2.a), null), new CollapsableSection(s1.e_2.a(R.string.moreapps, $composer, 0), q_2.k(), f0.a_2.a(d0.a_2.b_2.a), null));
        if (m_2.O()) {
            m_2.Y();
        }
        $composer.K();
        return sections;
    }

    /**
     * Opens an external URL in a new task.
     * An [ActivityNotFoundException] is recorded to Crashlytics instead of being thrown.
     */
    public static final void openLink(String link, Context context) {
        n_2.g(link, "link");
        n_2.g(context, "context");
        try {
            // Only ActivityNotFoundException from startActivity is caught and recorded. Any other
            // exception reaches the caller.
            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(link));
            browserIntent.setFlags(268435456);
            context.startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Triggers the Android system share-sheet with the app's store URL.
     */
    public static final void shareApp(Context context) {
        n_2.g(context, "context");
        // There is no exception handling here, unlike openLink.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", context.getString(com.inmobi.ads.R.string.app_name));
        // The shared text is the store details address with this app's package name appended, so
        // it follows the package the app is installed under.
        intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // The send intent is wrapped in a chooser titled with the share string, so the target app
        // is picked each time.
        context.startActivity(Intent.createChooser(intent, context.getResources().getString(com.meltalio.clockwallpaperlockscreen.R.string.share)));
    }
}
