// Runs in the initialize phase (gmavenplus-plugin execute, which resolves test-scope dependencies first).
// 1. Unpacks every dependency of type aar into target/aar/<g>_<a>_<v>/ and swaps the artifact's file for its
//    classes.jar with a jar artifact handler, so every later plugin of this build (kapt, kotlin, javac,
//    surefire) finds it on the class path.
// 2. Runs aapt (v1): R.java for the app package and every AAR package, and a resource APK for Robolectric.
// 3. Writes com/android/tools/test_config.properties (read by Robolectric) into a generated test resource dir.
// 4. Copies the source roots (build.sourceRoots: src/main/java, stubs/libs), less the files named in the pom's build.excluded, into target/sources,
//    which is the one source root of kapt, kotlinc and javac.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.model.Resource
import java.util.zip.ZipFile

def props = project.properties
def target = new File(project.build.directory)
def aapt = props['android.aapt'] ?: 'aapt'
def frameworkRes = props['android.framework.res'] ?: '/usr/share/android-framework-res/framework-res.apk'
def appPackage = props['android.package']
def manifest = new File(project.basedir, props['android.manifest'] ?: 'src/main/AndroidManifest.xml')
def appRes = new File(project.basedir, props['android.res'] ?: 'src/main/res')
def appId = props['android.applicationId']
def extraAppPackages = (props['android.extraPackages'] ?: '').split(',')*.trim().findAll { it }

// ---- sources less the exclusion list ----
def excluded = (props['build.excluded'] ?: '').split(/\s+/)*.trim().findAll { it } as Set
def srcOut = new File(target, 'sources')
srcOut.deleteDir()
// The committed Dagger/Hilt output (*_Factory, *_MembersInjector) stays out of kapt's sources, where it would clash
// with what kapt generates; build/drop-kapt-copies.groovy hands it to kotlinc and javac in place of kapt's copies.
def committedOut = new File(target, 'sources-committed')
committedOut.deleteDir()
def copied = 0
(props['build.sourceRoots'] ?: 'src/main/java').split(',')*.trim().each { root ->
    def rootDir = new File(project.basedir, root)
    if (!rootDir.directory) return
    rootDir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = rootDir.toPath().relativize(f.toPath()).toString().replace('\\', '/')
        if (excluded.contains(rel)) return
        def out = new File(rel ==~ /.*_[A-Za-z0-9]*(Factory|MembersInjector)\.java/ ? committedOut : srcOut, rel)
        out.parentFile.mkdirs()
        java.nio.file.Files.copy(f.toPath(), out.toPath())
        copied++
    }
}
def unknown = excluded.findAll { rel -> !(props['build.sourceRoots'] ?: 'src/main/java').split(',')*.trim().any { new File(project.basedir, "${it}/${rel}").file } }
if (unknown) throw new IllegalStateException("build.excluded names files that do not exist: ${unknown}")
project.compileSourceRoots.clear()
project.addCompileSourceRoot(srcOut.path)
// -Dbuild.extraSourceRoots=dir,...: more source roots as they are (a Kotlin-only compile can borrow kapt's Hilt_ bases)
(System.getProperty('build.extraSourceRoots') ?: '').split(',')*.trim().findAll { it }.each { project.addCompileSourceRoot(it) }
log.info("sources: ${copied} files in the build, ${excluded.size()} excluded")

if (!new File(frameworkRes).file) throw new IllegalStateException("${frameworkRes} missing: apt-get install android-framework-res")
try { new ProcessBuilder(aapt, 'version').redirectErrorStream(true).start().waitFor() }
catch (IOException e) { throw new IllegalStateException("'${aapt}' not found: apt-get install aapt", e) }

def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.extension = 'jar'
jarHandler.language = 'java'
jarHandler.addedToClasspath = true

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            def out = new File(dest, e.name)
            if (!out.canonicalPath.startsWith(dest.canonicalPath)) throw new IllegalStateException("bad entry ${e.name}")
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            zf.getInputStream(e).withCloseable { ins -> out.withOutputStream { it << ins } }
        }
    }
}

// aapt v1 rejects two things that aapt2-era AARs contain; rewrite them in the unpacked copy:
//  - <id name="x"/>                     -> <item type="id" name="x"/>
//  - <attr name="android:foo" format=".."/> inside declare-styleable: drop format (aapt1: "already defined")
def sanitize = { File dir, a ->
    def res = new File(dir, 'res')
    if (!res.directory) return
    res.eachDirMatch(~/values.*/) { vd ->
        vd.eachFileMatch(~/.*\.xml/) { f ->
            def t = f.text
            def t2 = t.replaceAll(/<id(\s+name="[^"]+")\s*\/>/, '<item type="id"$1/>')
                      .replaceAll(/<id(\s+name="[^"]+")\s*>\s*<\/id>/, '<item type="id"$1/>')
                      .replaceAll(/(<attr\b[^>]*?name="android:[^"]+"[^>]*?)\s+format="[^"]*"/, '$1')
                      .replaceAll(/(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]+")/, '$1$2')
            if (t2 != t) { f.text = t2; log.info("aapt1 fix-up: ${a.artifactId} ${vd.name}/${f.name}") }
        }
    }
}

def assets = new File(target, 'android/assets')
assets.deleteDir(); assets.mkdirs()
def copyTree = { File from, File to ->   // the first copy of a file wins
    from.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def out = new File(to, from.toPath().relativize(f.toPath()).toString())
        if (out.exists()) return
        out.parentFile.mkdirs()
        java.nio.file.Files.copy(f.toPath(), out.toPath())
    }
}
def appAssets = new File(project.basedir, 'src/main/assets')
if (appAssets.directory) copyTree(appAssets, assets)
def libs = []   // AARs needing an R class: [res dir or null, package], in declaration order (= overlay priority)
def aarRoot = new File(target, 'aar')
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}_${a.artifactId}_${a.version}")
    def stamp = new File(dir, '.unpacked')
    def stampText = "2 ${a.file.path}"   // bump the number when sanitize changes
    if (!stamp.exists() || stamp.text != stampText || stamp.lastModified() < a.file.lastModified()) {
        dir.deleteDir(); dir.mkdirs()
        unzip(a.file, dir)
        sanitize(dir, a)
        stamp.text = stampText
    }
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) { // a resource-only AAR: give Maven an empty jar
        new java.util.jar.JarOutputStream(new FileOutputStream(classes)).close()
    }
    def aarAssets = new File(dir, 'assets')
    if (aarAssets.directory && a.scope != 'test') copyTree(aarAssets, assets)
    if (new File(dir, 'libs').list()?.length) log.warn("${a}: libs/*.jar inside the AAR are NOT put on the class path")
    a.file = classes
    a.artifactHandler = jarHandler
    def res = new File(dir, 'res')
    def hasRes = res.directory && res.list().length > 0
    def rTxt = new File(dir, 'R.txt')
    // an R class is needed for the AAR's package if it has resources or its code saw an R class (R.txt not empty)
    if (hasRes || (rTxt.exists() && rTxt.length() > 0)) {
        def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package\s*=\s*"([^"]+)"/)[0][1]
        libs << [res: hasRes ? res : null, pkg: pkg, scope: a.scope, id: "${a.groupId}:${a.artifactId}:${a.version}"]
    }
}
// resources of test-only AARs are not part of the app
libs = libs.findAll { it.scope != 'test' }
log.info("android: ${project.artifacts.count { it.type == 'aar' }} AARs on the class path, ${libs.count { it.res }} with resources, ${libs.size()} R packages")

// ---- aapt ----
def rDir = new File(target, 'generated-sources/r')
def apDir = new File(target, 'android')
rDir.deleteDir(); rDir.mkdirs(); apDir.mkdirs()
def apk = new File(apDir, 'resources.apk')
// aapt v1 (unlike aapt2) does not accept a forward reference "@id/x" before "@+id/x" is seen: declare every
// referenced id up front in a generated lowest-priority overlay.
def idsRes = new File(apDir, 'ids-res')
def ids = new TreeSet()
(([appRes] + libs*.res).findAll { it?.directory }).each { rd ->
    rd.eachFileRecurse { f -> if (f.name.endsWith('.xml')) (f.text =~ /@id\/([A-Za-z0-9_]+)/).each { ids << it[1] } }
}
new File(idsRes, 'values').mkdirs()
new File(idsRes, 'values/aapt1_ids.xml').text = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
        ids.collect { "    <item type=\"id\" name=\"${it}\"/>" }.join('\n') + '\n</resources>\n'
def extra = (extraAppPackages + libs*.pkg).unique().findAll { it != appPackage }
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay',
           '-M', manifest.path, '-I', frameworkRes, '-J', rDir.path, '-F', apk.path]
if ((props['android.nonConstantIds'] ?: 'false').toBoolean()) cmd += ['--non-constant-id']
if (appId) cmd += ['--rename-manifest-package', appId]
if (assets.list().length) cmd += ['-A', assets.path]
if (appRes.directory) cmd += ['-S', appRes.path]
libs.findAll { it.res }.each { cmd += ['-S', it.res.path] }
cmd += ['-S', idsRes.path]
if (extra) cmd += ['--extra-packages', extra.join(':')]
new File(apDir, 'aapt-command.txt').text = cmd.join(' ') + '\n'
def proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
def output = proc.inputStream.text
proc.waitFor()
new File(apDir, 'aapt-output.txt').text = output
if (proc.exitValue() != 0) {
    log.error(output)
    throw new IllegalStateException("aapt failed (exit ${proc.exitValue()}), see ${apDir}/aapt-output.txt")
}
if (output.trim()) log.info("aapt: " + output.readLines().findAll { !it.contains('skipping') }.take(20).join('\n'))
project.addCompileSourceRoot(rDir.path)

// ---- Robolectric's build-system config ----
def trDir = new File(target, 'generated-test-resources/robolectric')
def cfg = new File(trDir, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def p = new Properties()
p['android_resource_apk'] = apk.absolutePath
p['android_custom_package'] = appPackage
cfg.withWriter { p.store(it, 'generated by build/android.groovy') }
def r = new Resource(); r.directory = trDir.path
project.addTestResource(r)
